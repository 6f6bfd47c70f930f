/*
 * Immutable board size with a label; toString returns the label, so an ArrayAdapter showing these
 * objects displays the name.
 */
package com.lorvaza.puzzle;

/**
 * A board size: its name and how many rows and columns the image is cut into.
 */
public class PuzzleLevel {

	private final String name;
	private final int rows;
	private final int columns;

	public PuzzleLevel(String name, int rows, int columns) {
		this.name = name;
		this.rows = rows;
		this.columns = columns;
	}

	public int getRows() {
		return rows;
	}

	public int getColumns() {
		return columns;
	}

	@Override
	public String toString() {
		return name;
	}
}
