package org.anddev.andengine.entity;

import org.anddev.andengine.entity.modifier.IEntityModifier;

/**
 * Stand-in for AndEngine's IEntity (GLES1 line; no registry serves AndEngine, and nothing is drawn
 * here): a node of the scene graph with a position, visibility, z-index, children and modifiers.
 */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	boolean isVisible();

	void setVisible(boolean pVisible);

	int getZIndex();

	IEntity getParent();

	void setParent(IEntity pParent);

	void attachChild(IEntity pEntity);

	void registerEntityModifier(IEntityModifier pEntityModifier);

	/**
	 * Advances the modifiers of this entity and of its children.
	 */
	void onUpdate(float pSecondsElapsed);
}
