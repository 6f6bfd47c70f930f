/*
 * Shows one rectangle cut from the board bitmap and keeps the cell that rectangle belongs on;
 * layout params and hit tests both come from that cell, not from where the view happens to be
 * drawn.
 */
package com.lorvaza.puzzle;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.AbsoluteLayout;
import android.widget.ImageView;

/**
 * One piece of the puzzle: the part of the board bitmap at the piece's starting cell. The piece
 * keeps the board cell it stands on itself, apart from where the layout draws it while it is
 * dragged.
 */
public class PuzzleBlock extends ImageView {

	/**
	 * Start at the spot the pixels were cut from; only setCell changes them.
	 */
	private int cellLeft, cellTop;
	private final int blockWidth, blockHeight;
	private final int count;

	public PuzzleBlock(Context context, int x, int y, int width, int height, int count, Bitmap bitmap,
			int originalSequence) {
		super(context);
		this.cellLeft = x;
		this.cellTop = y;
		this.blockWidth = width;
		this.blockHeight = height;
		this.count = count;
		setScaleType(ScaleType.FIT_XY);
		setImageBitmap(Bitmap.createBitmap(bitmap, x, y, width, height));
	}

	/** A new layout of the piece's cell, which the caller may change. */
	public AbsoluteLayout.LayoutParams getViewLayoutParams() {
		return new AbsoluteLayout.LayoutParams(blockWidth, blockHeight, cellLeft, cellTop);
	}

	/** Moves the piece to the cell whose top left corner is x, y. */
	public void setCell(int x, int y) {
		cellLeft = x;
		cellTop = y;
	}

	/** Whether the point x, y of the board lies in the piece's cell. */
	public boolean isTapped(float x, float y) {
		// Right and bottom edges are exclusive: with left 0 and width 100, x 100 lies in the next
		// cell, so a point on a shared edge hits one piece only.
		return x >= cellLeft && x < cellLeft + blockWidth && y >= cellTop && y < cellTop + blockHeight;
	}

	@Override
	public String toString() {
		return String.valueOf(count);
	}
}
