package com.torbedex.lift.view.widget;

/** One dot of the 3 x 3 lock pattern grid. */
public final class PatternCell {
	private final int row;
	private final int column;

	public PatternCell(int row, int column) {
		this.row = row;
		this.column = column;
	}

	public int getRow() {
		return row;
	}

	public int getColumn() {
		return column;
	}
}
