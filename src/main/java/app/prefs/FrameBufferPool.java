/*
 * Builds three screen-sized offscreen framebuffers, each with a half-float RGBA colour texture,
 * and disposes all of them together. Each buffer is cleared to opaque green once, right after it
 * is built. The constructor issues GL calls, so it needs a current GL context.
 */
package app.prefs;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.GL30;
import com.badlogic.gdx.graphics.glutils.FrameBuffer;
import com.badlogic.gdx.graphics.glutils.GLFrameBuffer;
import com.badlogic.gdx.utils.Disposable;

public final class FrameBufferPool implements Disposable {
	private final int FRAME_BUFFER_POOL_SIZE = 3;

	public int pos;
	public final FrameBuffer[] buffers;
	public final GLFrameBuffer.FrameBufferBuilder builder;

	public FrameBufferPool(int screenWidth, int screenHeight) {
		pos = 0;
		buffers = new FrameBuffer[FRAME_BUFFER_POOL_SIZE];
		builder = new GLFrameBuffer.FrameBufferBuilder(screenWidth, screenHeight);

		// The attachment is added to the builder before the loop, so every build() call produces a
		// buffer with the same 16-bit float colour texture.
		builder.addColorTextureAttachment(GL30.GL_RGBA16F, GL20.GL_RGBA, GL20.GL_FLOAT);

		for (int i = 0; i < FRAME_BUFFER_POOL_SIZE; i++) {
			buffers[i] = builder.build();
			buffers[i].begin();

			// The clear runs between begin and end, so it targets this buffer rather than the
			// screen.
			Gdx.gl.glClearColor(0, 1, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

			buffers[i].end();
		}
	}

	@Override
	public void dispose() {
		for (FrameBuffer tmp : buffers) {
			tmp.dispose();
		}
	}
}
