/*
 * Parses a level file with libGDX's JsonReader and turns the tree into plain Maps, Lists, Strings,
 * Doubles, Longs and Booleans. It then reads javelinCount and passes each entry of "objects" to
 * GameObject.create. levelObjects is refilled on each call, so one loader serves one level after
 * another.
 */
package com.belderex.hunt.free.level;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.belderex.hunt.free.objects.GameObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a level file, levels/WORLD/LEVEL.json: its javelin count and its objects, built in the
 * level's world.
 */
public final class LevelLoader {
	public final List<GameObject> levelObjects = new ArrayList<GameObject>();
	public int javelinCount;

	public void loadLevel(int world, int level, World physicsWorld) {
		// The cast fails unless the file's top level is a JSON object.
		Map<?, ?> file = (Map<?, ?>) toJava(new JsonReader().parse(Gdx.files.internal("levels/" + world + "/" + level + ".json")));
		javelinCount = NumberConverter.toInt(file.get("javelinCount"));
		// The list is cleared only after parsing and javelinCount have succeeded, so a failed load
		// keeps the previous level's objects.
		levelObjects.clear();
		for (Object bodyMap : (List<?>) file.get("objects"))
			levelObjects.add(GameObject.create((Map<?, ?>) bodyMap, physicsWorld));
	}

	/** The parsed JSON as the java.util.Map and List form GameObject.create reads. */
	private static Object toJava(JsonValue value) {
		// Numbers keep the type the parser gives them, so 3 becomes a Long and 3.5 a Double, which
		// is why NumberConverter reads them through Number. A JSON null, or any type not handled
		// here, becomes null.
		switch (value.type()) {
		case object:
			Map<String, Object> map = new HashMap<String, Object>();
			// If a name appears twice, the later value replaces the earlier one in the map.
			for (JsonValue child = value.child; child != null; child = child.next)
				map.put(child.name, toJava(child));
			return map;
		case array:
			List<Object> list = new ArrayList<Object>();
			for (JsonValue child = value.child; child != null; child = child.next)
				list.add(toJava(child));
			return list;
		case stringValue:
			return value.asString();
		case doubleValue:
			return value.asDouble();
		case longValue:
			return value.asLong();
		case booleanValue:
			return value.asBoolean();
		default:
			return null;
		}
	}
}
