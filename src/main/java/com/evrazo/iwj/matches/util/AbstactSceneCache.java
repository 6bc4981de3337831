package com.evrazo.iwj.matches.util;

import org.anddev.andengine.entity.IEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pool of entities attached to one parent. getInstance hands out the next free one, made with
 * newObject and attached when none is free; warmUp hides them all and frees them again.
 */
public abstract class AbstactSceneCache<T extends IEntity> {
	private final IEntity parent;
	private final List<T> objects = new ArrayList<T>();
	private int used = 0;

	public AbstactSceneCache(IEntity parent) {
		this.parent = parent;
	}

	public abstract T newObject();

	public T getInstance() {
		if (used == objects.size()) {
			T object = newObject();
			parent.attachChild(object);
			objects.add(object);
		}
		return objects.get(used++);
	}

	public void warmUp() {
		for (T object : objects) {
			object.setVisible(false);
		}
		used = 0;
	}
}
