/*
 * Runs one playable level: a Box2D world with side walls, a ceiling, ground and the loader's
 * objects is stepped, followed by a panning camera and drawn each frame, with a scene2d stage on
 * top for the HUD and the pause, results and fail panels. The constructor builds the stage before
 * startLevel fills the world, and show sends input first to the stage, then to the gesture
 * handler. render works in a fixed order: physics step unless paused, camera, object updates,
 * trail sampling, a once-per-run win or fail check, then drawing back to front. The click
 * listeners get this screen and restart or advance the level through its package-visible fields
 * and startLevel.
 */
package com.belderex.hunt.free.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.tablelayout.Table;
import com.badlogic.gdx.utils.Array;
import com.belderex.hunt.free.Assets;
import com.belderex.hunt.free.GameContext;
import com.belderex.hunt.free.b.SettingsStore;
import com.belderex.hunt.free.objects.BallBody;
import com.belderex.hunt.free.objects.BearBody;
import com.belderex.hunt.free.objects.BodyFactory;
import com.belderex.hunt.free.objects.GameObject;
import com.belderex.hunt.free.objects.GroundObject;
import com.belderex.hunt.free.objects.JavelinObject;
import com.belderex.hunt.free.objects.PlankBody;
import com.belderex.hunt.free.objects.SeesawBody;

import java.util.ArrayList;
import java.util.List;

public final class LevelScreen implements Screen {
    World world;
    private Body rightWallBody;
    private FixtureDef rightWallFixtureDef;
    Fixture rightWallFixture;
    private Body leftWallBody;
    private FixtureDef leftWallFixtureDef;
    private Body platformBody;
    private FixtureDef platformFixtureDef;
    Fixture platformFixture;
    ScaledCamera camera;
    private SpriteBatch batch;
    public JavelinObject player = null;
    public GroundObject ground = null;
    public List<GameObject> bodies = new ArrayList<GameObject>();
    /**
     * Points along the javelin's flight, sampled by render; 120 is only the starting capacity, and
     * the array grows past it.
     */
    private Array<Vector2> firstTrail = new Array<Vector2>(120);
    private Array<Vector2> secondTrail = new Array<Vector2>(120);
    /**
     * Selects which of the two trails launchJavelin seeds and render extends; render flips it when
     * a flight ends.
     */
    private boolean firstTrailActive = true;
    /**
     * True from startLevel until the first touch; while set, render slides the camera from x = 48
     * toward 0.
     */
    private boolean introPanning = true;
    /**
     * Recomputed every frame; the fail panel waits until it is true.
     */
    private boolean ballsAtRest = true;
    /**
     * How far the intro pan has moved left from x = 48, growing by 5 units per second.
     */
    private float cameraOffset = 0;
    private AimTouchListener panController;
    GestureHandler inputHandler;
    public GameContext game;
    Stage stage;
    private Image resultsTitleImage;
    private Image pauseTitleImage;
    private Image failTitleImage;
    private BitmapFont font;
    Table resultsTable;
    Table failTable;
    Table pauseTable;
    ImageButton pauseButton;
    ImageButton soundButton;
    private ImageButton menuButton;
    private ImageButton replayButton;
    private ImageButton levelsButton;
    private ImageButton pauseReplayButton;
    private ImageButton pauseLevelsButton;
    private ImageButton failReplayButton;
    private ImageButton failLevelsButton;
    private ImageButton nextLevelButton;
    /**
     * Three of each because the results star row shows starCount filled stars followed by 3 -
     * starCount empty ones.
     */
    private Image[] starImages = new Image[3];
    private Image[] emptyStarImages = new Image[3];
    Image gameOverImage;
    Image statusImage;
    private Image adImage;
    /**
     * Index 0 is the far backdrop picked by world; indexes 1 and 2 are the middle-layer pair
     * picked by level group.
     */
    private TextureRegion[] backgroundRegions = new TextureRegion[3];
    public boolean finished = false;
    public ArrayList<GameObject> entities = new ArrayList<GameObject>();
    /**
     * Loaded from the level loader in startLevel; render grades the stars and detects failure from
     * it.
     */
    public int javelinsLeft = 0;
    /**
     * Counted from the loaded BearBody objects; render treats zero as the level won.
     */
    public int bearCount = 0;
    public BearBody firstBear = null;
    public BearBody crushedBear = null;
    public BearBody spearedBear = null;
    public PlankBody plank = null;
    public SeesawBody seesaw = null;
    /**
     * Set during an update to drop one object; render removes it from entities only after the
     * update loop, because removing from the list while iterating it would throw
     * ConcurrentModificationException, and a second assignment in the same frame replaces the
     * first.
     */
    public GameObject removedEntity = null;
    /**
     * Keeps render's win and fail checks from firing again once a panel is up; resetLevelState and
     * NextLevelListener clear it for a new run.
     */
    boolean resultShown = false;
    /**
     * World and level are 1-based; the global level number is (worldIndex - 1) * 60 + levelIndex,
     * so world 2 level 5 is 65.
     */
    int worldIndex;
    int levelIndex;
    private int starCount;

    public LevelScreen(final GameContext game, int world, int level) {
        this.game = game;
        this.camera = new ScaledCamera();
        this.camera.position.set(0, 16, 0);
        this.batch = new SpriteBatch();
        // Both fields must hold the level before startLevel runs, because it picks the ground
        // texture from this.worldIndex before overwriting it with its argument.
        this.worldIndex = world;
        this.levelIndex = level;
        buildUi();
        startLevel(world, level);
        // Created after startLevel; render reads panController every frame, so it must exist
        // before the first render.
        this.panController = new AimTouchListener(this);
        this.inputHandler = new GestureHandler(this.panController);
    }

    private void buildUi() {
        // Every panel and image position uses this fixed 768 by 512 stage space; a 400 by 280
        // panel centered in it lands at x = 184, y = 116.
        stage = new Stage(768, 512, true);

        // Up, down and checked regions; MusicToggleListener compares the shown region with the
        // checked one and then swaps up and down itself.
        soundButton = new ImageButton(Assets.getInstance().soundButtonRegion, Assets.getInstance().soundMuteButtonRegion, Assets.getInstance().soundMuteButtonRegion);
        soundButton.setClickListener(new MusicToggleListener(this));

        pauseButton = new ImageButton(Assets.getInstance().pauseButtonRegion);
        pauseButton.x = pauseButton.y = 0;
        pauseButton.scaleX = pauseButton.scaleY = 1;
        pauseButton.setClickListener(new ShowPanelListener(this));

        menuButton = new ImageButton(Assets.getInstance().arrowButtonRegion);
        menuButton.setClickListener(new HidePanelListener(this));

        replayButton = new ImageButton(Assets.getInstance().reloadButtonRegion);
        replayButton.setClickListener(new PlayAgainListener(this));

        levelsButton = new ImageButton(Assets.getInstance().menuButtonRegion);
        levelsButton.setClickListener(new ReturnToMenuListener(this));

        pauseReplayButton = new ImageButton(Assets.getInstance().reloadButtonRegion);
        pauseReplayButton.setClickListener(new RestartListener(this));

        pauseLevelsButton = new ImageButton(Assets.getInstance().menuButtonRegion);
        pauseLevelsButton.setClickListener(new ExitLevelListener(this));

        failReplayButton = new ImageButton(Assets.getInstance().reloadButtonRegion);
        failReplayButton.setClickListener(new ResumeGameListener(this));

        failLevelsButton = new ImageButton(Assets.getInstance().menuButtonRegion);
        failLevelsButton.setClickListener(new ExitDialogListener(this));

        nextLevelButton = new ImageButton(Assets.getInstance().doubleArrowButtonRegion);
        nextLevelButton.setClickListener(new NextLevelListener(this));

        gameOverImage = new Image(Assets.getInstance().moreComingRegion);
        resultsTitleImage = new Image(Assets.getInstance().levelClearedRegion);
        // failTable carries the level-failed title, and render shows it when the javelins run out
        // with bears still standing.
        failTitleImage = new Image(Assets.getInstance().levelFailedRegion);
        pauseTitleImage = new Image(Assets.getInstance().pausedRegion);

        for (int i = 0; i < 3; i++) {
            starImages[i] = new Image(Assets.getInstance().scoreStarOnRegion);
            emptyStarImages[i] = new Image(Assets.getInstance().scoreStarOffRegion);
        }

        resultsTable = new Table();
        failTable = new Table();
        pauseTable = new Table();

        // Fail panel: a title row, then a row holding the levels and replay buttons.
        failTable.setBackground(new NinePatch(Assets.getInstance().popupBackgroundRegion));
        failTable.defaults().b();
        failTable.row().e().a(5).c(50);
        failTable.add(failTitleImage).b(30);
        failTable.row().g();
        failTable.add(failLevelsButton).b(20);
        failTable.add(failReplayButton);

        failTable.width = 400;
        failTable.height = 280;
        failTable.x = (768 - failTable.width) / 2;
        failTable.y = (512 - failTable.height) / 2;

        // Pause panel: a title row, then the sound, replay, levels and menu buttons in one row.
        pauseTable.setBackground(new NinePatch(Assets.getInstance().popupBackgroundRegion));
        pauseTable.defaults().b();
        pauseTable.row().e().a(5).c(50);
        pauseTable.add(pauseTitleImage).b(40);
        pauseTable.row().g();
        pauseTable.add(soundButton).b(30);
        pauseTable.add(pauseReplayButton);
        pauseTable.add(pauseLevelsButton);
        pauseTable.add(menuButton).d(10);

        pauseTable.width = 400;
        pauseTable.height = 280;
        pauseTable.x = (768 - pauseTable.width) / 2;
        pauseTable.y = (512 - pauseTable.height) / 2;

        // Only the frame is set here; render fills the rows when the level is won, since the star
        // count is known only then.
        resultsTable.setBackground(new NinePatch(Assets.getInstance().popupBackgroundRegion));
        resultsTable.defaults().b();

        resultsTable.width = 400;
        resultsTable.height = 280;
        resultsTable.x = (768 - resultsTable.width) / 2;
        resultsTable.y = (512 - resultsTable.height) / 2;

        // Only the pause button and the ad image go on the stage now; the panels and statusImage
        // are added later by render or the listeners.
        stage.addActor(pauseButton);
        // Centered but not added; NextLevelListener adds it when the next level is still locked,
        // and show removes it once the current level is unlocked.
        statusImage = new Image(Assets.getInstance().pleaseBuyRegion);
        statusImage.x = (768 - statusImage.width) / 2;
        statusImage.y = (512 - statusImage.height) / 2;


        adImage = new Image(Assets.getInstance().bestOfferRegion);
        adImage.setClickListener(new AdClickListener(this));
        adImage.x = 10;
        // Places the image 10 units from the left with its bottom edge at y = 380, 132 units below
        // the stage top.
        adImage.y = 512 - 132;

        stage.addActor(adImage);

    }

    /**
     * Each call creates a new World and appends the loader's objects to entities without clearing
     * it first, so a caller restarting a level clears the lists and disposes the old world
     * beforehand, as NextLevelListener does.
     */
    public final void startLevel(int worldNumber, int level) {
        // Gravity of 10 units per second squared pointing down; the second argument lets resting
        // bodies sleep.
        world = new World(new Vector2(0, -10), true);
        player = new JavelinObject(world);

        // Reads the field, not worldNumber, so a caller changing worlds sets worldIndex first, as
        // NextLevelListener does; any world other than 1 or 2 gets ground3Tex.
        if (this.worldIndex == 1) {
            ground = new GroundObject(world, "ground1Tex");
        } else if (this.worldIndex == 2) {
            ground = new GroundObject(world, "ground2Tex");
        } else {
            ground = new GroundObject(world, "ground3Tex");
        }

        // static walls on both sides and a ceiling around the level
        rightWallFixtureDef = BodyFactory.createFixtureDef(0f, 0.05f, 0.5f, false, (short) 2, (short) 3, (short) 0);
        // The walls at x = 73 and x = -25 lie symmetric about x = 24, where the ceiling is
        // centered at height 41.
        rightWallBody = BodyFactory.createBoxBody(world, BodyType.StaticBody, 49 + 24, 20, 1.8f, 40, 0f, rightWallFixtureDef);
        // The walls and ceiling carry the ground object as user data, so code reading a body's
        // user data finds ground for them.
        rightWallBody.setUserData(ground);
        // Package-visible handle on the right wall's first fixture, replaced on every startLevel
        // along with the world.
        rightWallFixture = rightWallBody.getFixtureList().get(0);

        leftWallFixtureDef = BodyFactory.createFixtureDef(0f, 0.05f, 0.5f, false, (short) 2, (short) 3, (short) 0);
        leftWallBody = BodyFactory.createBoxBody(world, BodyType.StaticBody, -25, 20, 1.8f, 40, 0f, leftWallFixtureDef);
        leftWallBody.setUserData(ground);

        platformFixtureDef = BodyFactory.createFixtureDef(0f, 0.05f, 0.5f, false, (short) 2, (short) 3, (short) 0);
        platformBody = BodyFactory.createBoxBody(world, BodyType.StaticBody, 24, 41, 96, 1.8f, 0f, platformFixtureDef);
        platformBody.setUserData(ground);
        platformFixture = platformBody.getFixtureList().get(0);

        // Set again for each level, since they belong to the World instance created above; both
        // receive this screen.
        world.setContactListener(new ContactHandler(this));
        world.setContactFilter(new CollisionFilter(this));

        Assets.getInstance().levelLoader.loadLevel(worldNumber, level, world);
        // Appends whatever the loader's levelObjects list holds; NextLevelListener empties that
        // list before loading again so the old level's objects are not added a second time.
        entities.addAll(Assets.getInstance().levelLoader.levelObjects);

        this.worldIndex = worldNumber;
        this.levelIndex = level;

        javelinsLeft = Assets.getInstance().levelLoader.javelinCount;
        starCount = 0;
        bearCount = 0;

        // bearCount starts from the bears loaded here; render's win check waits for it to reach
        // zero.
        for (GameObject item : entities) {
            if (item instanceof BearBody)
                bearCount++;
        }

        // Levels come in groups of three that cycle through three middle-layer pairs: levels 1 to
        // 3 give 0, 4 to 6 give 1, 7 to 9 give 2, and level 10 gives 0 again.
        int backgroundIndex = ((levelIndex - 1) / 3) % 3;

        this.backgroundRegions[0] = Assets.getInstance().backgroundRegions[this.worldIndex - 1];
        // Pair n sits at indexes 2n and 2n + 1, so group 1 uses regions 2 and 3.
        this.backgroundRegions[1] = Assets.getInstance().middleLayRegions[backgroundIndex * 2];
        this.backgroundRegions[2] = Assets.getInstance().middleLayRegions[backgroundIndex * 2 + 1];

        // Every level opens at the right end of the field, x = 48, and pans back to the left.
        introPanning = true;
        camera.position.set(48, 16, 0);
        cameraOffset = 0;

        firstTrailActive = true;
        firstTrail.clear();
        secondTrail.clear();

        ballsAtRest = true;

        // Reports the global level number, e.g. world 2 level 3 is 63.
        game.progress.setCurrentLevel((this.worldIndex - 1) * 60 + this.levelIndex);
    }

    @Override
    public final void render(float delta) {
        Gdx.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        // Physics pauses while the pause panel is on the stage; the step uses the frame's raw
        // delta time with two velocity and two position iterations.
        if (!stage.getActors().contains(pauseTable)) {
            world.step(Gdx.graphics.getDeltaTime(), 2, 2);
        }

        stage.act(delta);

        // After an aiming drag the camera keeps sliding: each frame both drag speeds lose 2
        // percent, and the camera moves by -dragX times the frame time, clamped to x in [0, 48]; a
        // dragX of 100 at 60 frames per second first moves it about 1.7 units left, and speeds
        // below 0.01 snap to zero.
        if (panController.aimed) {
            panController.dragX *= 0.98f;
            panController.dragY *= 0.98f;

            panController.screen.camera.position.add(-panController.dragX * Gdx.graphics.getDeltaTime(), 0, 0);

            if (panController.screen.camera.position.x < 0) {
                panController.screen.camera.position.x = 0;
            }

            if (panController.screen.camera.position.x > 48) {
                panController.screen.camera.position.x = 48;
            }

            if (Math.abs(panController.dragX) < 0.01f) {
                panController.dragX = 0;
            }

            if (Math.abs(panController.dragY) < 0.01f) {
                panController.dragY = 0;
            }
        } else {
            // Long presses are checked only while no drag is coasting.
            panController.screen.inputHandler.checkLongPress();
        }

        Vector2 playerPosition;

        playerPosition = this.player.body.getPosition();

        // While the javelin flies the camera leads it by 8 units, e.g. a javelin at x = 10 puts
        // the camera at 18; the -8 and 40 bounds keep the camera in the same [0, 48] range the
        // drag clamp uses.
        if (player.inPlay) {
            if (playerPosition.x < -8) {
                camera.position.set(0, 16, 0);
            } else if (playerPosition.x < 40) {
                camera.position.set(playerPosition.x + 8, 16, 0);
            } else {
                camera.position.set(48, 16, 0);
            }
        }

        // Runs after the follow and drag code, so during the intro it overrides both; at 5 units
        // per second the pan from 48 reaches 0 in about 9.6 seconds, and the camera then stays
        // pinned at 0 until a touch ends the intro.
        if (introPanning) {
            if (camera.position.x > 0) {
                cameraOffset += delta * 5f;
                camera.position.set(48 - cameraOffset, 16, 0);
            } else {
                camera.position.set(0, 16, 0);
            }
        }

        camera.update();

        // Loaded on the first frame and reused; 0.3 is the scale of the javelin counter, which the
        // panel label code restores after drawing larger.
        if (font == null) {
            font = new BitmapFont(Gdx.files.internal("data/theFont.fnt"), Gdx.files.internal("data/theFont.png"), false);
            font.getData().setScale(0.3f);
        }

        for (GameObject bodyObject : entities) {
            bodyObject.update(delta, this);
        }

        if (removedEntity != null) {
            entities.remove(removedEntity);
            removedEntity = null;
        }

        // Checked after the camera has moved, so the frame with the touch still pans one step; a
        // touch anywhere ends the intro.
        if (introPanning && Gdx.input.justTouched()) {
            introPanning = false;
        }

        // The javelin updates after the level objects and before the trail sampling below reads
        // its state.
        player.update(delta, this);

        // two trails alternate so the previous throw stays visible until the next one starts
        if (firstTrailActive) {
            // A trail grows only after launchJavelin has seeded its first point; a new point is
            // added whenever the javelin is more than 1 unit from the last one.
            if (firstTrail.size > 0) {
                // When the flight ends, recording switches to the other trail and clears it, so
                // the path just finished stays and the older one disappears.
                if (!player.thrown || player.unused) {
                    firstTrailActive = false;
                    secondTrail.clear();
                } else {
                    if (player.body.getPosition().dst(firstTrail.get(firstTrail.size - 1)) > 1.0f) {
                        firstTrail.add(new Vector2(player.body.getPosition()));
                    }
                }
            }
        } else {
            if (secondTrail.size > 0) {
                if (!player.thrown || player.unused) {
                    firstTrailActive = true;
                    firstTrail.clear();
                } else {
                    if (player.body.getPosition().dst(secondTrail.get(secondTrail.size - 1)) > 1.0f) {
                        secondTrail.add(new Vector2(player.body.getPosition()));
                    }
                }
            }
        }

        ground.update(delta, this);

        // Any BallBody moving faster than 0.5 units per second counts as still moving and holds
        // back the fail panel.
        ballsAtRest = true;

        for (GameObject obj : entities) {
            if (obj instanceof BallBody) {
                if (obj.body.getLinearVelocity().len() > 0.5f) {
                    ballsAtRest = false;
                }
            }
        }

        if (!resultShown) {
            // all bears down: stars depend on the javelins left
            if (bearCount == 0 && !player.inPlay) {
                // A win waits for the javelin to leave play; 2 or more javelins left give 3 stars,
                // 1 gives 2, and 0 gives 1.
                if (javelinsLeft >= 2) {
                    starCount = 3;
                    SettingsStore.getInstance().recordLevelScore(levelIndex + (worldIndex - 1) * 60, 3, game);
                } else {
                    starCount = javelinsLeft == 1 ? 2 : 1;
                    SettingsStore.getInstance().recordLevelScore(levelIndex + (worldIndex - 1) * 60, starCount, game);
                }

                SettingsStore.getInstance().recordLevelScore(levelIndex + (worldIndex - 1) * 60, starCount, game);
                // Packs world, level and stars into one float: world 2, level 5 with 3 stars gives
                // 2 + 0.05 + 0.003 = 2.053.
                game.progress.setLevelCode(worldIndex + ((float) levelIndex / 100) + ((float) starCount / 1000));

                // Rebuilt on each win: title row, star row, then the levels, replay and next
                // buttons.
                resultsTable.clear();

                resultsTable.row().e().a(5).c(8).c();

                resultsTable.add(resultsTitleImage).b(30);
                resultsTable.row().g().c(15);
                // For 2 stars this adds starImages[0] and starImages[1], then emptyStarImages[0].
                for (int i = 0; i < starCount; i++) {
                    resultsTable.add(starImages[i]);
                }
                for (int i = 0; i < 3 - starCount; i++) {
                    resultsTable.add(emptyStarImages[i]);
                }
                resultsTable.row();

                resultsTable.add(levelsButton).b(40);
                resultsTable.add(replayButton);
                resultsTable.add(nextLevelButton).d(20);

                stage.addActor(resultsTable);

                // The pause button leaves while a result panel is up, and setting the stage alone
                // as input processor stops touches reaching the gesture handler, so no more aiming
                // or throwing.
                stage.removeActor(pauseButton);
                resultShown = true;

                Gdx.input.setInputProcessor(stage);
            }

            // Failure needs no javelins left and bears still standing, and it waits until every
            // ball has settled.
            if (javelinsLeft <= 0 && bearCount != 0) {
                if (ballsAtRest) {
                    stage.addActor(failTable);
                    stage.removeActor(pauseButton);
                    resultShown = true;

                    Gdx.input.setInputProcessor(stage);
                }
            }
        }

        // Draws back to front in three passes with factors 0.3, 0.7 and 1.0 for the camera's
        // scaled matrix: the far backdrop with blending off, since it covers the cleared screen
        // first, then the middle layers, then the world.
        batch.setProjectionMatrix(camera.getScaledCombinedMatrix(0.3f));
        batch.disableBlending();
        batch.begin();
        batch.draw(backgroundRegions[0], -24, 0, 64, 32);
        batch.end();

        batch.enableBlending();
        batch.setProjectionMatrix(camera.getScaledCombinedMatrix(0.7f));
        batch.begin();
        batch.draw(backgroundRegions[1], -24, 2, 64, 10);
        batch.draw(backgroundRegions[2], 40, 2, 32, 10);
        batch.end();

        batch.setProjectionMatrix(camera.getScaledCombinedMatrix(1.0f));
        batch.begin();

        batch.draw(Assets.getInstance().lilyRegion, -8, 2, 1, 25);

        // Level objects, javelin, trails and finally the ground, which is drawn over everything
        // else in this pass.
        for (GameObject obj : entities) {
            obj.render(batch);
        }

        player.render(batch);

        for (Vector2 point : firstTrail) {
            batch.draw(Assets.getInstance().smokeRegion, point.x, point.y, 0.2f, 0.2f);
        }

        for (Vector2 point : secondTrail) {
            batch.draw(Assets.getInstance().smokeRegion, point.x, point.y, 0.2f, 0.2f);
        }

        ground.render(batch);

        batch.end();

        // The stage draws over the world, and the text below draws over the stage.
        stage.draw();

        stage.getSpriteBatch().begin();
        // The javelin counter is hidden once the game-over image is on the stage; 459, 500 are
        // stage coordinates near the top right.
        if (!stage.getActors().contains(gameOverImage)) {
            Color.abgr8888ToColor(font.getColor(), Color.toFloatBits(200, 50, 50, 255));
            font.draw(stage.getSpriteBatch(), "Javelins: " + String.valueOf(javelinsLeft), 459, 500);
        }

        // With any panel up, the level number is drawn over it at scale 0.7, then the scale goes
        // back to 0.3 for the next frame's counter.
        if (stage.getActors().contains(resultsTable) || stage.getActors().contains(failTable)
                || stage.getActors().contains(pauseTable)) {
            font.getData().setScale(0.7f);
            Color.abgr8888ToColor(font.getColor(), Color.toFloatBits(235, 235, 0, 255));
            font.draw(stage.getSpriteBatch(), String.valueOf(levelIndex), 230, 350);

            font.getData().setScale(0.3f);
        }

        stage.getSpriteBatch().end();
    }

    public final void launchJavelin(int nativeX, int nativeY, float dragX, float dragY) {
        // The touch arrives in screen pixels; unproject turns it into the world coordinates where
        // the javelin is placed.
        Vector3 worldLoc = new Vector3(nativeX, nativeY, 0);
        camera.unproject(worldLoc);


        // render's trail code treats an unused javelin as not in flight.
        player.unused = false;

        Vector2 worldCenter = player.body.getWorldCenter();
        float yPower;

        // yPower is the upward impulse that would lift the javelin from the touch height to y = 32
        // under gravity 10: mass * 10 * sqrt(h / 5) equals mass * sqrt(2 * 10 * h), cut by 5
        // percent; from y = 12, h = 20 gives 19 * mass. At or above 32 it is zero.
        if (worldLoc.y < 32) {
            yPower = (float) (player.body.getMass() * 10 * Math.sqrt((32 - worldLoc.y) / 5.0f) * 0.95);
        } else {
            yPower = 0;
        }

        // atan keeps the angle between -90 and 90 degrees, taken from the drag ratio alone.
        float angle = (float) Math.atan(dragY / dragX);

        // If the drag's vertical impulse, dragY * 5000, is below the cap, the drag is used as is;
        // otherwise the vertical part becomes the cap and the horizontal part is scaled by the
        // same ratio so the direction holds: dragX = 2, dragY = 4 with a cap of 15000 gives (7500,
        // 15000) instead of (10000, 20000).
        if (yPower > dragY * 5000) {
            player.body.setTransform(worldLoc.x, worldLoc.y, angle);
            player.body.applyLinearImpulse(dragX * 5000, dragY * 5000, worldCenter.x, worldCenter.y, true);
            // Clearing the spin first makes the angular impulse, opposite in sign to the angle,
            // the only rotation.
            player.body.setAngularVelocity(0);
            player.body.applyAngularImpulse(angle * (-700000), true);
        } else {
            player.body.setTransform(worldLoc.x, worldLoc.y, angle);
            player.body.applyLinearImpulse(dragX * yPower / dragY, yPower, worldCenter.x, worldCenter.y, true);
            player.body.setAngularVelocity(0);
            player.body.applyAngularImpulse(angle * (-700000), true);
        }

        Assets.playSound(Assets.getInstance().getSound("launch"), game);

        // Seeds the active trail; render extends only a trail that already has a point.
        if (firstTrailActive) {
            firstTrail.add(new Vector2(player.body.getPosition()));
        } else {
            secondTrail.add(new Vector2(player.body.getPosition()));
        }
    }

    /** Brings the HUD's ad image back on top once a panel has gone. */
    static void restoreHud(LevelScreen level) {
        level.stage.addActor(level.adImage);
    }

    /**
     * Ends the current run before the level starts again or the screen is left: its world goes
     * with every object and joint in it, and the result can show again.
     */
    static void resetLevelState(LevelScreen level) {
        level.world.dispose();
        level.entities.clear();
        level.bodies.clear();
        level.resultShown = false;
        level.finished = false;
        level.crushedBear = null;
        level.spearedBear = null;
        level.plank = null;
        level.seesaw = null;
        level.removedEntity = null;
    }

    @Override
    public final void resize(int width, int height) {
    }

    @Override
    public final void show() {
        // The stage comes first in the multiplexer, so a touch the UI handles doesn't reach the
        // gesture handler.
        Gdx.input.setInputProcessor(new InputMultiplexer(stage, inputHandler));
        Assets.playMusic(Assets.getInstance().getMusic("birds"), game);

        // The status image stays only while this level's global number is above the unlocked
        // level.
        if (levelIndex + (worldIndex - 1) * 60 <= game.progress.getUnlockedLevel())
            stage.removeActor(statusImage);
    }

    @Override
    public final void hide() {
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void resume() {
    }

    @Override
    public final void dispose() {
        this.bodies.clear();
        this.batch.dispose();
        this.font.dispose();
        this.stage.dispose();
    }
}
