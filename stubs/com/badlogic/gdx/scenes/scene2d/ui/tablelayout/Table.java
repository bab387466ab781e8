// Stand-in for libGDX 0.9's TableLayout Table: rows of cells stacked from the top, each row centred,
// the whole block centred in the table, over its nine-patch background. The cell calls keep their
// short names; each sets padding around the cell's actor:
// a(n) all sides, b(n) below, c(n) above, d(n) left, e() right, g() left and right; b() and c()
// without a value pad by 5, e() and g() by 8.
package com.badlogic.gdx.scenes.scene2d.ui.tablelayout;

import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays out each row on its own and centres it by the sum of its cell widths, so cells in different
 * rows do not line up in columns; TableLayout instead gives each column the width of its widest
 * cell across all rows.
 */
public class Table extends Actor {
	public static final class Cell {
		final Actor actor;
		float top, bottom, left, right;

		Cell(Actor actor, Cell defaults) {
			this.actor = actor;
			if (defaults != null) {
				top = defaults.top;
				bottom = defaults.bottom;
				left = defaults.left;
				right = defaults.right;
			}
		}

		public Cell a(float pad) {
			top = bottom = left = right = pad;
			return this;
		}

		public Cell b() {
			return b(5);
		}

		public Cell b(float pad) {
			bottom = pad;
			return this;
		}

		public Cell c() {
			return c(5);
		}

		public Cell c(float pad) {
			top = pad;
			return this;
		}

		public Cell d(float pad) {
			left = pad;
			return this;
		}

		public Cell e() {
			right = 8;
			return this;
		}

		public Cell g() {
			left = right = 8;
			return this;
		}

		float width() {
			return left + actor.width + right;
		}

		float height() {
			return top + actor.height + bottom;
		}
	}

	private NinePatch background;
	private final Cell defaults = new Cell(null, null);
	private Cell rowDefaults = defaults;
	private final List<List<Cell>> rows = new ArrayList<List<Cell>>();

	public void setBackground(NinePatch background) {
		this.background = background;
	}

	public Cell defaults() {
		return defaults;
	}

	public Cell row() {
		rows.add(new ArrayList<Cell>());
		rowDefaults = new Cell(null, defaults);
		return rowDefaults;
	}

	public Cell add(Actor actor) {
		if (rows.isEmpty())
			row();
		Cell cell = new Cell(actor, rowDefaults);
		rows.get(rows.size() - 1).add(cell);
		actor.parent = this;
		return cell;
	}

	public void clear() {
		rows.clear();
		rowDefaults = defaults;
	}

	private float rowWidth(List<Cell> row) {
		float width = 0;
		for (Cell cell : row)
			width += cell.width();
		return width;
	}

	private float rowHeight(List<Cell> row) {
		float height = 0;
		for (Cell cell : row)
			height = Math.max(height, cell.height());
		return height;
	}

	@Override
	public float getPrefWidth() {
		float width = 0;
		for (List<Cell> row : rows)
			width = Math.max(width, rowWidth(row));
		return width;
	}

	@Override
	public float getPrefHeight() {
		float height = 0;
		for (List<Cell> row : rows)
			height += rowHeight(row);
		return height;
	}

	private void layout() {
		float top = (height + getPrefHeight()) / 2;
		for (List<Cell> row : rows) {
			float left = (width - rowWidth(row)) / 2;
			for (Cell cell : row) {
				cell.actor.x = left + cell.left;
				cell.actor.y = top - cell.top - cell.actor.height;
				left += cell.width();
			}
			top -= rowHeight(row);
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		for (List<Cell> row : rows) {
			for (Cell cell : row)
				cell.actor.act(delta);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float originX, float originY) {
		layout();
		if (background != null)
			background.draw(batch, originX + x, originY + y, width, height);
		for (List<Cell> row : rows) {
			for (Cell cell : row)
				cell.actor.draw(batch, originX + x, originY + y);
		}
	}

	@Override
	public Actor hit(float pointX, float pointY) {
		layout();
		for (int i = rows.size() - 1; i >= 0; i--) {
			List<Cell> row = rows.get(i);
			for (int j = row.size() - 1; j >= 0; j--) {
				Actor hit = row.get(j).actor.hit(pointX - x, pointY - y);
				if (hit != null)
					return hit;
			}
		}
		return null;
	}
}
