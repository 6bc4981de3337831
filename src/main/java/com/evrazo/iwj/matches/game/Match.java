/*
 * Represents one matchstick: its sprite plus the column, row and position it occupies. The
 * Position enums give the index used as the third coordinate of the grid arrays. Triangle grids
 * use indices 0 to 2 and square grids use 0 and 1.
 */
package com.evrazo.iwj.matches.game;

import com.evrazo.iwj.matches.GameActivity;

import org.anddev.andengine.entity.sprite.Sprite;

public class Match {
	public static interface Position {
		public int getIndex();
	}
	public enum TrianglePosition implements Position {
		LEFT(0), 
		CENTER(1), 
		RIGTH(2);
		
		private int index;
		TrianglePosition(int pos) {
			index = pos;
		}
		public int getIndex() {
			return index;
		}
	};

	public enum SqareGridPosition implements Position {
		HORIZONTAL(0),
		VERTICAL(1);
		
		private int index;
		SqareGridPosition(int pos) {
			index = pos;
		}
		
		public int getIndex() {
			return index;
		}
	};
	
	private int column, row;
	private boolean isSelected = false;
	private Position position;

	private Sprite matchSprite;
	
	/**
	 * The sprite starts hidden at the origin, scales from its top-left corner, and has z-index 1.
	 */
	private Match() {
		matchSprite = new Sprite(0, 0, GameActivity.getTextures().get("match"));
		matchSprite.setScaleCenter(0, 0);
		matchSprite.setVisible(false);
		matchSprite.setZIndex(1);
	}
	
	/**
	 * The puzzle argument is ignored; every call builds a new hidden match.
	 */
	public static Match buildMatch(Puzzle puzzle) {
		return new Match();
	}
	
	/**
	 * Only records the logical slot; the sprite keeps its place until setSpritePosition is called.
	 */
	public void init(int i,int j, Position position) {
		column = i;
		row = j;
		this.position = position;
	}
	
	public void setSpritePosition(float x, float y) {
		matchSprite.setPosition(x, y);
	}
	
	public void setVisible(boolean isVisible) {
		matchSprite.setVisible(isVisible);
	}
	
	public Sprite getMatchSprite() {
		return matchSprite;
	}
	
	public int getColumn() {
		return column;
	}
	
	public int getRow() {
		return row;
	}
	
	public Position getPosition() {
		return position;
	}
	
	public boolean isSelected() {
		return isSelected;
	}
}
