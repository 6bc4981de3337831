package com.evrazo.iwj.matches.util;

import org.anddev.andengine.entity.IEntity;

/**
 * The pool of AbstactSceneCache, for the entities that Resources keeps on its grid entity.
 */
public abstract class AbstactSceneRCache<T extends IEntity> extends AbstactSceneCache<T> {
	public AbstactSceneRCache(IEntity parent) {
		super(parent);
	}
}
