/*
 * Runs a callback over every index of a 3D or 2D box, with i outermost and the last index
 * innermost.
 */
package com.evrazo.iwj.matches.game;

public class GridIterator<T> {
	public interface ISimpleExecutor {
		void execute(int i, int j, int k);
	}

	public interface I2DExecutorWithResult<T> extends ISimple2DExecutor {
		T buildResult();
	}

	public interface ISimple2DExecutor {
		void execute(int i, int j);
	}

	public void run(int lim_i, int lim_j, int lim_k, ISimpleExecutor executor) {
		for (int i = 0; i < lim_i; i++) {
			for (int j = 0; j < lim_j; j++) {
				for (int k = 0; k < lim_k; k++) {
					executor.execute(i, j, k);
				}
			}
		}
	}

	/**
	 * Calls execute for every (i, j), then returns what the executor builds after the whole sweep.
	 */
	public T run2D(int lim_i, int lim_j, I2DExecutorWithResult<T> executor) {
		for (int i = 0; i < lim_i; i++) {
			for (int j = 0; j < lim_j; j++) {
				executor.execute(i, j);
			}
		}
		return executor.buildResult();
	}
}
