/*
 * An immutable pair of a row and a column that marks a cell of the grid.
 */
package com.selleren.models;

public class GridPosition {
    public final int row;
    public final int col;

    public GridPosition(int row, int col) {
        this.row = row;
        this.col = col;
    }
}
