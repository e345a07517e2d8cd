/*
 * Runs the tutorial's blocks: it spawns fixed waves of identical short white blocks, moves them
 * each frame, drops those past the screen and tests the rest against the player's two balls. A hit
 * kills the nearer ball and tells the tutorial screen the player died. blocksComplete reports when
 * every block of a wave is gone, and getBlockPosition reads the first block's position. One
 * pixmap-backed texture is shared by every block.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class TutorialBlockManager extends Group {
    private TutorialScreen tutorialScreen;
    private float screenDiagonal;
    private float blockMoveSpeed;
    private float blockContactBuffer;
    private Vector2 sizeShort;
    private Texture textureShort;
    private Pixmap pixmapShort;

    public TutorialBlockManager(TutorialScreen tutorialScreen, float unit, float screenDiagonal) {
        this.tutorialScreen = tutorialScreen;
        this.screenDiagonal = screenDiagonal;
        // Equals half a unit; for example unit 10 gives 5, which each block's update receives with
        // the game speed.
        this.blockMoveSpeed = (unit * 15.0f) / 30.0f;
        // Extra tolerance added to both the distance band and the box tests in update.
        this.blockContactBuffer = 0.12987013f * unit;
        this.sizeShort = new Vector2(unit * BlockManager.SHORT_BLOCK_WIDTH, unit * BlockManager.BLOCK_HEIGHT);
        setZIndex(40);
        this.pixmapShort = new Pixmap((int) (unit * BlockManager.SHORT_BLOCK_WIDTH), (int) (unit * BlockManager.BLOCK_HEIGHT), Pixmap.Format.RGBA8888);
        this.pixmapShort.setColor(1.0f, 1.0f, 1.0f, 1.0f);
        this.pixmapShort.fillRectangle(0, 0, (int) (unit * BlockManager.SHORT_BLOCK_WIDTH), (int) (unit * BlockManager.BLOCK_HEIGHT));
        this.textureShort = new Texture(this.pixmapShort);
    }

    public void reset() {
        clearChildren();
    }

    /**
     * Needs at least one block, and reads the earliest added block still present.
     */
    public float getBlockPosition() {
        return ((Block) getChildren().get(0)).getBlockY();
    }

    public void generateFirstWave(float unit) {
        addActor(new Block(this.sizeShort, BlockBehaviour.NORMAL, this.textureShort, unit * 100.0f, 0.0f));
    }

    public void generateSecondWave(float unit) {
        addActor(new Block(this.sizeShort, BlockBehaviour.NORMAL, this.textureShort, 150.0f * unit, 270.0f));
        addActor(new Block(this.sizeShort, BlockBehaviour.NORMAL, this.textureShort, 200.0f * unit, 157.5f));
        addActor(new Block(this.sizeShort, BlockBehaviour.NORMAL, this.textureShort, 200.0f * unit, 67.5f * 5));
    }

    /**
     * Each of the 32 blocks starts 3.75 units further out and 22.5 degrees further round; 32 ×
     * 22.5 = 720, so they form two full turns from 150 units at -45 degrees to 266.25 units at
     * 652.5 degrees.
     */
    public void generateThirdWave(float unit) {
        for (int i = 0; i < 32; i++) {
            addActor(new Block(this.sizeShort, BlockBehaviour.NORMAL, this.textureShort, (150.0f * unit) + ((i * 15.0f / 4.0f) * unit), (-45.0f) + (22.5f * i)));
        }
    }

    public boolean blocksComplete() {
        return getChildren().size == 0;
    }

    public void update(float unit, float gameSpeed, PlayerManager player) {
        float playerRadius = unit * PlayerManager.BALL_RADIUS;
        // Over a copy, so that removing a block does not skip the one after it.
        Iterator<Actor> it = new Array<Actor>(getChildren()).iterator();
        while (it.hasNext()) {
            Actor block = it.next();
            ((Block) block).update(unit, this.blockMoveSpeed, gameSpeed);
            // Vertical extent of the rotated block
            float heightPart = ((Block) block).getBlockHeight() * Math.abs((float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())));
            // For example a block rotated 90 degrees projects its width, and one at 0 degrees
            // projects its height.
            float projectedHeight = heightPart + (((Block) block).getBlockWidth() * Math.abs((float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()))));
            // Removed only once the whole block is past half the screen diagonal on the far side.
            if (((Block) block).getBlockY() < (-((this.screenDiagonal / 2.0f) + (projectedHeight / 2.0f)))) {
                block.remove();
            } else if (Math.abs(((Block) block).getBlockY()) < this.blockContactBuffer + playerRadius + (projectedHeight / 2.0f)) {
                float playerAngle = player.getRotation();
                float parentRotation = getRotation() + ((Block) block).getRotation();
                // Player angle in the block's frame; the trigonometry below accepts any angle, so
                // no further wrapping is needed.
                double localPlayerAngle = playerAngle - (((Block) block).getBlockRotation() + parentRotation) % 360.0f;
                float xPart = (((Block) block).getBlockX() + (((Block) block).getBlockWidth() / 2.0f)) * ((float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())));
                // Rotates the block centre into coordinates aligned with the block's own sides.
                float translatedX = xPart + ((((Block) block).getBlockY() + (((Block) block).getBlockHeight() / 2.0f)) * ((float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()))));
                float yPart = (((Block) block).getBlockY() + (((Block) block).getBlockHeight() / 2.0f)) * ((float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())));
                float translatedY = yPart - ((((Block) block).getBlockX() + (((Block) block).getBlockWidth() / 2.0f)) * ((float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()))));
                // The two balls sit playerRadius from the centre on opposite sides, at the local
                // angle and that angle plus 180; each gets its distance from the block centre
                // along both axes.
                float playerHitX = (float) Math.abs(translatedX - (playerRadius * Math.cos(Math.toRadians(localPlayerAngle))));
                float playerHitY = (float) Math.abs(translatedY - (playerRadius * Math.sin(Math.toRadians(localPlayerAngle))));
                float otherHitX = (float) Math.abs(translatedX - (playerRadius * Math.cos(Math.toRadians(180.0d + localPlayerAngle))));
                float otherHitY = (float) Math.abs(translatedY - (playerRadius * Math.sin(Math.toRadians(180.0d + localPlayerAngle))));
                // A hit needs either ball within half the block's width and half its height, each
                // widened by the buffer.
                if ((playerHitX < (((Block) block).getBlockWidth() / 2.0f) + this.blockContactBuffer && playerHitY < (((Block) block).getBlockHeight() / 2.0f) + this.blockContactBuffer) || (otherHitX < (((Block) block).getBlockWidth() / 2.0f) + this.blockContactBuffer && otherHitY < (((Block) block).getBlockHeight() / 2.0f) + this.blockContactBuffer)) {
                    ((Block) block).setBlockSize(0.0f, 0.0f);
                    // Passes 1 when the first ball is nearer the block centre, otherwise 0.
                    player.killBall(Math.hypot(playerHitX, playerHitY) < Math.hypot(otherHitX, otherHitY) ? 1 : 0, unit);
                    this.tutorialScreen.die();
                }
            }
        }
    }

    /**
     * Frees the texture shared by all blocks and the pixmap it was made from.
     */
    public void dispose() {
        this.textureShort.dispose();
        this.pixmapShort.dispose();
    }
}
