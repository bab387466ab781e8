// Stand-in for libGDX 0.9's GL10 interface: only the constant the screens clear with.
package com.badlogic.gdx.graphics;

public interface GL10 {
	int GL_COLOR_BUFFER_BIT = GL20.GL_COLOR_BUFFER_BIT;
}
