/*
 * Controls the player: two balls mirrored on either side of this group's origin, turned as one
 * unit by rotating the group. reset must run before update and killBall, because it sets the game
 * mode and control inversion they depend on. In DARK mode each ball group also holds a glow image.
 * That affects killBall and updateDeathExplosion, which use each ball group's child count to tell
 * whether an explosion is attached. A death grows a white flash until it fills the screen, fades
 * it out, and then marks completion with a negative radius.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PlayerManager extends Group {

    /**
     * This is the distance, in units, from the group's origin to each ball's centre.
     */
    public static final float BALL_RADIUS = 15.0f;
    private float unit;
    private float radiusScaled;
    public float playerAlpha;
    public boolean moveLeft, moveRight;
    private boolean invertControls;

    private Image[] balls;
    private Image[] ballGlow;
    private Group[] ballsGroup;

    // death explosion flash
    private float deathExplosionRadius, deathExplosionAlpha;
    private BlockExplosion[] blockExplosion;

    private Pixmap pixmap;
    private Texture texture;
    private Texture[] ballGlowTexture;

    private GameMode gameMode;

    public PlayerManager(float unit) {

        this.unit = unit;
        playerAlpha = 1.0f;
        // For example, with unit = 11 the ball's radius is 30 pixels.
        radiusScaled = 2.7272727f * unit;
        moveLeft = false;
        moveRight = false;
        invertControls = false;

        // death explosion flash
        deathExplosionRadius = 0.0f;
        deathExplosionAlpha = 1.0f;

        setZIndex(50);

        blockExplosion = new BlockExplosion[2];
        blockExplosion[0] = new BlockExplosion(unit);
        blockExplosion[1] = new BlockExplosion(unit);

        // The pixmap is eight radii across and holds a circle four radii in radius, so the texture
        // is drawn at a quarter of its size on a 2-radius ball; with unit = 11 it is 240 pixels.
        pixmap = new Pixmap((int)(radiusScaled * 8), (int)(radiusScaled * 8), Pixmap.Format.RGBA8888);
        pixmap.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        pixmap.fillCircle((int)(radiusScaled * 4), (int)(radiusScaled * 4), (int)(radiusScaled * 4));
        texture = new Texture(pixmap);

        balls = new Image[2];
        ballsGroup = new Group[2];
        ballGlowTexture = new Texture[2];
        ballGlow = new Image[2];

        ballGlowTexture[0] = new Texture(Gdx.files.internal("Glow1.png"));
        ballGlowTexture[1] = new Texture(Gdx.files.internal("Glow1.png"));

        for (int i = 0; i < 2; i++) {
            // The first ball goes on the left (-1) and the second on the right (+1).
            float side = (i == 0 ? -1.0f : 1.0f);

            balls[i] = new Image(texture);
            balls[i].setSize(radiusScaled * 2.0f, radiusScaled * 2.0f);

            ballGlow[i] = new Image(ballGlowTexture[i]);

            ballsGroup[i] = new Group();
            ballsGroup[i].addActor(balls[i]);
            ballsGroup[i].setOrigin(radiusScaled, radiusScaled);
            // Subtracting radiusScaled puts each ball's centre at (±15 units, 0). The origin at
            // the ball's centre makes later scaling and rotation of the group pivot there.
            ballsGroup[i].setPosition(BALL_RADIUS * unit * side - radiusScaled, radiusScaled * (-1.0f));
            addActor(ballsGroup[i]);
        }
    }

    /**
     * Only the ball images change; the glow keeps its own alpha.
     */
    public void setPlayerAlpha(float a) {
        balls[0].setColor(1.0f, 1.0f, 1.0f, a);
        balls[1].setColor(1.0f, 1.0f, 1.0f, a);
        playerAlpha = a;
    }

    public void setPlayerColor(float r, float g, float b) {
        // Alpha is forced back to 1, but playerAlpha is not updated.
        for (int i = 0; i < 2; i++) balls[i].setColor(r, g, b, 1.0f);
    }

    /**
     * Rebuilds each ball group after removeExplosion has emptied it. In DARK mode the glow is
     * added before the ball, so the ball draws on top, and each group ends with two children
     * instead of one.
     */
    public void reset(GameMode gameMode, boolean invertControls) {
        this.invertControls = invertControls;
        this.gameMode = gameMode;
        deathExplosionRadius = 0.0f;
        deathExplosionAlpha = 1.0f;
        moveLeft = false;
        moveRight = false;

        for (int i = 0; i < 2; i++) {
            float side = (i == 0 ? -1.0f : 1.0f);
            balls[i].setSize(radiusScaled * 2.0f, radiusScaled * 2.0f);
            balls[i].setColor(1.0f, 1.0f, 1.0f, 1.0f);
            balls[i].setPosition(0, 0);
            if (gameMode == GameMode.DARK) {
                ballGlow[i].setSize(radiusScaled * 2.0f * 3.5f, radiusScaled * 2.0f * 3.5f);
                ballGlow[i].setColor(1.0f, 1.0f, 1.0f, 0.65f);
                ballGlow[i].setPosition(radiusScaled - ballGlow[i].getWidth() / 2.0f, radiusScaled - ballGlow[i].getHeight() / 2.0f);
                ballsGroup[i].addActor(ballGlow[i]);
            }
            ballsGroup[i].addActor(balls[i]);
            ballsGroup[i].setOrigin(radiusScaled, radiusScaled);
            ballsGroup[i].setPosition(BALL_RADIUS * unit * side - radiusScaled, radiusScaled * (-1.0f));
        }

        blockExplosion[0].reset();
        blockExplosion[1].reset();
        // Rotation is reset so the balls start level again.
        setRotation(0.0f);

    }

    /**
     * Attaches the glow hidden, so enableDarkMode and disableDarkMode only need to toggle its
     * visibility.
     */
    public void addDarkMode() {
        for (int i = 0; i < 2; i++) {
            ballGlow[i].setSize(radiusScaled * 2.0f * 3.5f, radiusScaled * 2.0f * 3.5f);
            ballGlow[i].setColor(1.0f, 1.0f, 1.0f, 0.65f);
            ballGlow[i].setPosition(radiusScaled - ballGlow[i].getWidth() / 2.0f, radiusScaled - ballGlow[i].getHeight() / 2.0f);
            ballsGroup[i].addActor(ballGlow[i]);
            ballGlow[i].setVisible(false);
        }
    }

    public void enableDarkMode() {
        ballGlow[0].setVisible(true);
        ballGlow[1].setVisible(true);
    }

    public void disableDarkMode() {
        ballGlow[0].setVisible(false);
        ballGlow[1].setVisible(false);
    }

    /**
     * This removes the balls and glows as well as any explosion; reset re-adds them.
     */
    public void removeExplosion() {
        ballsGroup[0].clearChildren();
        ballsGroup[1].clearChildren();
    }

    public void killBall(int ballNum, float unit) {
        // The explosion is attached only while the group holds its base children (the ball, plus
        // the glow in DARK mode). A second kill of the same ball therefore neither adds the
        // explosion twice nor restarts the flash.
        if ((gameMode != GameMode.DARK && ballsGroup[ballNum].getChildren().size == 1) || (gameMode == GameMode.DARK && ballsGroup[ballNum].getChildren().size == 2)) {
            // A high z-index draws the dying ball's group above its sibling.
            ballsGroup[ballNum].setZIndex(120);
            ballsGroup[ballNum].addActor(blockExplosion[ballNum]);
            // The flash starts at the ball's own radius.
            deathExplosionRadius = 2.7272727f * unit;
        }
    }

    public boolean deathFlashComplete() {
        // A radius of -1 is set only once the fade-out has finished.
        return deathExplosionRadius < 0.0f;
    }

    public boolean deathFlashFullScreen(float unit) {
        return deathExplosionRadius >= 100.0f * unit;
    }

    public void updateDeathExplosion(float unit) {
        // increase size of explosion
        if (deathExplosionAlpha > 0.0f) {
            // The radius grows by 10 units each call. Starting from about 2.73 units, it first
            // reaches 100 units on the tenth call, and then alpha drops by 0.1 per call until it
            // is at or below 0.3.
            deathExplosionRadius += 10 * unit;
            if (deathExplosionRadius >= 100.0f * unit) {
                if (deathExplosionAlpha > .3) deathExplosionAlpha -= 0.1f;
                else {
                    deathExplosionAlpha = 0.0f;
                    deathExplosionRadius = -1.0f;
                }
            }
        }

        for (int i = 0; i < ballsGroup.length; i++) {
            // if explosion needs playing
            if ((gameMode != GameMode.DARK && ballsGroup[i].getChildren().size == 2) || (gameMode == GameMode.DARK && ballsGroup[i].getChildren().size == 3)) {
                // Only groups with one more child than their base count, meaning an attached
                // explosion, are animated.
                for (Actor ballsObject : ballsGroup[i].getChildren()) {
                    // set size of flash circle
                    if (ballsObject instanceof Image) {
                        // The ball and the glow are both Images, so both are resized to the flash
                        // size and centred on the ball's centre; once the radius is negative, they
                        // shrink to nothing.
                        if (deathExplosionRadius > 0) {
                            ballsObject.setSize(deathExplosionRadius, deathExplosionRadius);
                            ballsObject.setPosition(radiusScaled - deathExplosionRadius / 2.0f, radiusScaled - deathExplosionRadius / 2.0f);
                            ballsObject.setColor(1.0f, 1.0f, 1.0f, deathExplosionAlpha);
                        } else ballsObject.setSize(0, 0);
                    }
                    // move particles
                    if (ballsObject instanceof BlockExplosion) {
                        // Each child of the explosion is cast to BlockParticle and moved by one
                        // step.
                        for (Actor blockParticle : ((BlockExplosion) ballsObject).getChildren()) {
                            ((BlockParticle) blockParticle).update(unit);
                        }
                    }
                }

            }
        }
    }

    /**
     * The group turns by 3 degrees times gameSpeed per call; invertControls swaps the direction.
     * If both flags are set, the first branch wins.
     */
    public void update(float gameSpeed) {
        // rotate player
        if ((moveLeft && !invertControls) || (moveRight && invertControls)) setRotation(getRotation() + 3.0f * gameSpeed);
        else if ((moveRight && !invertControls) || (moveLeft && invertControls)) setRotation(getRotation() - 3.0f * gameSpeed);
    }

    /**
     * The pixmap is freed after the texture made from it, and both glow textures are freed
     * separately.
     */
    public void dispose() {
        texture.dispose();
        pixmap.dispose();
        ballGlowTexture[0].dispose();
        ballGlowTexture[1].dispose();
        if (blockExplosion[0] != null) blockExplosion[0].dispose();
        if (blockExplosion[1] != null) blockExplosion[1].dispose();
    }

}
