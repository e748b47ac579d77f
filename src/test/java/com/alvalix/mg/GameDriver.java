/*
 * Starts the game on libGDX's headless backend and lets tests work it from their own thread. Every
 * call into the game goes through onRender, which posts the work to the render thread and blocks
 * for its result, rethrowing whatever the work or an earlier frame threw. GL and audio are dynamic
 * proxies built by stub: GL calls report success and shaders compile and link, and each Sound.play
 * is counted in soundsPlayed. The find helpers walk the current stage's actor tree. The tap and
 * slide methods turn stage points into screen touches, and each has a Now form for code already on
 * the render thread.
 */
package com.alvalix.mg;

import com.alvalix.mg.screens.MainMenuScreen;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.moribitotech.mtx.screen.AbstractScreen;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the real CheckersGame on libGDX's headless backend, one per JVM, on a 480x800 screen with
 * a GL stub, and taps its stages as a person would.
 */
public class GameDriver {
	/**
	 * create, resize and render are called on it only from the headless listener below, on the
	 * render thread.
	 */
	public final CheckersGame game = new CheckersGame(null);
	/** Every play() of the game's sounds. */
	public final AtomicInteger soundsPlayed = new AtomicInteger();
	/**
	 * Written by the render loop when a frame throws, and read by the test thread in onRender,
	 * hence volatile. It is never cleared, so after one failed frame every later onRender of this
	 * driver fails.
	 */
	private volatile Throwable failure;

	public GameDriver() throws InterruptedException {
		// Set before the application starts. Every GL call answers 1 except glGetError, which
		// answers 0 for no error. For compile and link status queries, 1 is also written into the
		// result buffer, so the game's shader checks pass.
		Gdx.gl = Gdx.gl20 = stub(GL20.class, new Answer() {
			public Object answer(String method, Object[] args) {
				if (method.equals("glGetError")) return 0;
				if ((method.equals("glGetShaderiv") || method.equals("glGetProgramiv"))
						&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				return 1;
			}
		});
		// The one Sound that every newSound returns. Each play raises soundsPlayed, and play's
		// long id comes out as 1 through stub.
		final Sound sound = stub(Sound.class, new Answer() {
			public Object answer(String method, Object[] args) {
				if (method.equals("play")) soundsPlayed.incrementAndGet();
				return 1;
			}
		});
		final Audio audio = stub(Audio.class, new Answer() {
			public Object answer(String method, Object[] args) {
				// Any other Audio method answers null, which stub passes on for object return
				// types.
				return method.equals("newSound") ? sound : null;
			}
		});
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = ".prefs/checkers-test/";
		// Headless preferences live under the user's home directory. Deleting the settings file
		// first makes each driver start from default settings.
		new File(System.getProperty("user.home"), config.preferencesDirectory + "settings").delete();
		final CountDownLatch created = new CountDownLatch(1);
		// The headless backend runs this listener on its own thread, and the constructor blocks on
		// created until create has finished.
		new HeadlessApplication(new ApplicationAdapter() {
			// A fixed 480x800 screen keeps the stage-to-screen mapping, and so the board points
			// used by slideNow, the same on every run.
			final MockGraphics graphics = new MockGraphics() {
				@Override
				public int getWidth() {
					return 480;
				}

				@Override
				public int getHeight() {
					return 800;
				}
			};

			@Override
			public void create() {
				// These are set here, inside create, to replace the graphics and audio the backend
				// installs when it starts.
				Gdx.graphics = graphics;
				Gdx.audio = audio;
				game.create();
				game.resize(480, 800);
				created.countDown();
			}

			@Override
			public void render() {
				// Advances the frame delta the game reads, so timed actions move on.
				graphics.updateTime();
				try {
					game.render();
				} catch (Throwable t) {
					// The throwable is stored rather than rethrown, so the loop keeps running, and
					// the next onRender reports it.
					failure = t;
				}
			}
		}, config);
		// Waits at most 20 seconds. On timeout construction still returns, and the first
		// waitForScreen then times out instead.
		created.await(20, TimeUnit.SECONDS);
	}

	interface Answer {
		Object answer(String method, Object[] args);
	}

	/** An implementation of type whose calls go to answer, with numbers and booleans fitted to each return type. */
	@SuppressWarnings("unchecked")
	static <T> T stub(Class<T> type, final Answer answer) {
		// The answer is always asked first, so side effects such as counting plays happen even for
		// void methods. Then void gives null, boolean is always false, int takes the answer if it
		// is an Integer and otherwise 0, long takes the answer as a number with null as 0, float
		// is 0, String is empty, and any other type gets the answer only if it fits and otherwise
		// null. So glGenBuffer returns 1, while glIsEnabled returns false whatever the answer.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
			public Object invoke(Object proxy, Method method, Object[] args) {
				Object value = answer.answer(method.getName(), args);
				Class<?> r = method.getReturnType();
				if (r == void.class) return null;
				if (r == boolean.class) return false;
				if (r == int.class) return value instanceof Integer ? value : 0;
				if (r == long.class) return ((Number) (value == null ? 0 : value)).longValue();
				if (r == float.class) return 0f;
				if (r == String.class) return "";
				return r.isInstance(value) ? value : null;
			}
		});
	}

	/** Runs work on the render thread and gives back its result. */
	public <T> T onRender(final Callable<T> work) throws Exception {
		// Slot 0 holds the result and slot 1 anything the work threw, so a null result can be told
		// apart from a failure. The latch makes both writes visible to the test thread.
		final Object[] result = new Object[2];
		final CountDownLatch done = new CountDownLatch(1);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				try {
					result[0] = work.call();
				} catch (Throwable t) {
					result[1] = t;
				}
				done.countDown();
			}
		});
		// Posted runnables run on the render thread between frames. No answer within 20 seconds
		// means the loop is stuck or gone, and the last frame failure, if any, is given as the
		// cause.
		if (!done.await(20, TimeUnit.SECONDS)) throw new AssertionError("render thread did not answer", failure);
		if (result[1] != null) throw new AssertionError(result[1]);
		// A failure from any earlier frame fails this call too, even when the work itself
		// succeeded.
		if (failure != null) throw new AssertionError(failure);
		@SuppressWarnings("unchecked") T t = (T) result[0];
		return t;
	}

	public void waitUntil(String what, Callable<Boolean> condition) throws Exception {
		// Polls on the render thread every 30 ms for up to 20 seconds. The condition is always
		// checked at least once.
		long end = System.currentTimeMillis() + 20000;
		while (!onRender(condition)) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
			Thread.sleep(30);
		}
	}

	public void waitForScreen(final Class<? extends AbstractScreen> type) throws Exception {
		waitUntil(type.getSimpleName(), new Callable<Boolean>() {
			public Boolean call() {
				// isInstance is false for null, so this keeps waiting while no screen is set.
				return type.isInstance(game.getScreen());
			}
		});
	}

	public AbstractScreen screen() {
		return (AbstractScreen) game.getScreen();
	}

	public Stage stage() {
		return screen().getStage();
	}

	/** The actors of the current stage, visible or not, of the given type. */
	public <T> List<T> find(Class<T> type) {
		return find(stage().getRoot(), type);
	}

	public static <T> List<T> find(Actor root, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(root, type, found);
		return found;
	}

	/**
	 * Depth-first, with a parent before its children in child order, and hidden actors included.
	 */
	private static <T> void collect(Actor actor, Class<T> type, List<T> found) {
		if (type.isInstance(actor)) found.add(type.cast(actor));
		if (actor instanceof Group) {
			for (Actor child : ((Group) actor).getChildren()) collect(child, type, found);
		}
	}

	/** True when nothing on the stage is animating. */
	public boolean isIdle() {
		// A pending action on any actor, hidden ones included, counts as animating.
		for (Actor actor : find(Actor.class)) {
			if (actor.getActions().size > 0) return false;
		}
		return true;
	}

	public void showMenu() throws Exception {
		onRender(new Callable<Object>() {
			public Object call() {
				// The new menu is set at once, with no transition, replacing whatever screen was
				// showing.
				game.setScreen(new MainMenuScreen(game, "MainMenu"));
				return null;
			}
		});
	}

	/** Presses at one point of the stage and releases at another; on the render thread. */
	private void touchNow(float stageX, float stageY, float upX, float upY) {
		// Stage points have y up and screen points y down. The stage converts through its
		// viewport, and the result is cut to whole pixels.
		Vector2 down = stage().stageToScreenCoordinates(new Vector2(stageX, stageY));
		Vector2 up = stage().stageToScreenCoordinates(new Vector2(upX, upY));
		// Down and up are sent in the same frame, with pointer 0 and button 0 and no drag events
		// between them.
		stage().touchDown((int) down.x, (int) down.y, 0, 0);
		stage().touchUp((int) up.x, (int) up.y, 0, 0);
	}

	/** Taps the centre of actor; on the render thread. */
	private void tapNow(Actor actor) {
		// The centre is taken in the actor's own coordinates and mapped through its parents, so
		// nested, moved or scaled actors are hit where they are drawn.
		Vector2 centre = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
		touchNow(centre.x, centre.y, centre.x, centre.y);
	}

	public void tap(final Actor actor) throws Exception {
		onRender(new Callable<Object>() {
			public Object call() {
				tapNow(actor);
				return null;
			}
		});
	}

	/** Taps the picture button showing region; on the render thread. */
	public void tapNow(TextureRegion region) {
		// The first Image whose drawable holds this very region object is tapped. Regions are
		// compared by identity, and hidden images are included.
		for (Image image : find(Image.class)) {
			if (image.getDrawable() instanceof TextureRegionDrawable
					&& ((TextureRegionDrawable) image.getDrawable()).getRegion() == region) {
				tapNow(image);
				return;
			}
		}
		// Thrown on the render thread, where onRender catches it and rethrows it to the test.
		throw new AssertionError("no button shows " + region);
	}

	public void tap(final TextureRegion region) throws Exception {
		onRender(new Callable<Object>() {
			public Object call() {
				tapNow(region);
				return null;
			}
		});
	}

	public TextButton button(final String text) throws Exception {
		return onRender(new Callable<TextButton>() {
			public TextButton call() {
				for (TextButton button : find(TextButton.class)) {
					// The whole text must match exactly. Hidden buttons count, and the result is
					// null when no button matches.
					if (button.getText().toString().equals(text)) return button;
				}
				return null;
			}
		});
	}

	/** Presses on a square of the board and releases on another, as a finger slides a piece; on the render thread. */
	public void slideNow(int fromRow, int fromCol, int toRow, int toCol) {
		// A square's centre is x = 20 + 55*row + 27 and y = 189 + 55*col + 27, so row sets the
		// horizontal position and col the vertical. For example, square 2,2 is pressed at 157, 326
		// in stage units.
		touchNow(20 + 55 * fromRow + 27, 189 + 55 * fromCol + 27, 20 + 55 * toRow + 27, 189 + 55 * toCol + 27);
	}

	public void slide(final int fromRow, final int fromCol, final int toRow, final int toCol) throws Exception {
		onRender(new Callable<Object>() {
			public Object call() {
				slideNow(fromRow, fromCol, toRow, toCol);
				return null;
			}
		});
	}

	/** The type of the visible piece on a square, or null. */
	public PieceType pieceAt(final int row, final int col) throws Exception {
		return onRender(new Callable<PieceType>() {
			public PieceType call() {
				for (PieceSprite piece : find(PieceSprite.class)) {
					// Only visible sprites count, and the first visible one on the square wins.
					if (piece.isVisible() && piece.getRow() == row && piece.getCol() == col) return piece.getPieceType();
				}
				return null;
			}
		});
	}
}
