package com.belderex.hunt.free.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.level.NumberConverter;
import com.belderex.hunt.free.screen.LevelScreen;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A body of triangles: the map's "vertices" hold x, y pairs relative to its position, three points a
 * triangle. Each triangle is drawn filled with the polygon texture.
 */
public final class PolygonBody extends GameObject {
	private final List<Vector2> points = new ArrayList<Vector2>();

	@Override
	public final void initFromMap(Map<?, ?> bodyMap, World world) {
		List<?> vertices = (List<?>)bodyMap.get("vertices");
		for (int i = 0; i + 1 < vertices.size(); i += 2)
			points.add(new Vector2(NumberConverter.toFloat(vertices.get(i)), NumberConverter.toFloat(vertices.get(i + 1))));
		body = BodyFactory.createPolygonBody(world, points, bodyType, fixtureDef);
		body.setTransform(position, (float)Math.toRadians(angle));
		body.setUserData(this);
		configureBody();
	}

	@Override
	public final void update(float deltaTime, LevelScreen level) {}

	@Override
	public final void render(SpriteBatch spriteBatch) {
		// A triangle is drawn as a quad whose last corner repeats its third point.
		float[] quad = new float[20];
		for (int i = 0; i + 2 < points.size(); i += 3) {
			for (int corner = 0; corner < 4; corner++) {
				Vector2 point = body.getTransform().mul(new Vector2(points.get(i + Math.min(corner, 2))));
				quad[corner * 5] = point.x;
				quad[corner * 5 + 1] = point.y;
				quad[corner * 5 + 2] = Color.WHITE_FLOAT_BITS;
				quad[corner * 5 + 3] = corner == 1 || corner == 2 ? 1 : 0;
				quad[corner * 5 + 4] = corner >= 2 ? 1 : 0;
			}
			spriteBatch.draw(Assets.getInstance().polygonTexture, quad, 0, 20);
		}
	}
}
