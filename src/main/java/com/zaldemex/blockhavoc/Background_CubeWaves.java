/*
 * Animates a staggered lattice of diamonds (squares turned 45 degrees) that hop and flip in a wave
 * spreading out from the centre. The constructor lays out 11 columns by 23 rows once. update is
 * called each frame with the theme colour; it gives each block a phase delay from its grid
 * distance to the centre and derives its lift and rotation from the inherited count. setBlockAlpha
 * changes the blocks' alpha, fadeOut shrinks them, and dispose frees the texture and pixmap they
 * share.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Background_CubeWaves extends BackgroundManager {
    private final int NUM_OF_BLOCKS = 11;
    private Image[][] blocks;
    private float blockSize;
    /**
     * Holds the last theme colour from update, which setBlockAlpha reuses. It is black until
     * update runs.
     */
    private float[] colour;
    public float blockAlpha;

    protected Pixmap pixmap;
    protected Texture texture;

    public Background_CubeWaves(float screenDiagonal) {
        super();
        blocks = new Image[NUM_OF_BLOCKS][NUM_OF_BLOCKS * 2 + 1];

        float distance = screenDiagonal / NUM_OF_BLOCKS;
        // blockSize is distance/√2, so a square of that side turned 45 degrees spans one distance
        // corner to corner. The texture is 85% of it, which leaves gaps.
        blockSize = (float) Math.sqrt(distance * distance / 2);

        colour = new float[3];
        blockAlpha = 1;

        pixmap = new Pixmap(
                (int)(blockSize * .85f),
                (int)(blockSize * .85f),
                Pixmap.Format.RGBA8888);

        pixmap.setColor(1, 1, 1, 1);
        pixmap.fillRectangle(0, 0, (int)(blockSize * .85f), (int)(blockSize * .85f));

        texture = new Texture(pixmap);

        for (int x = 0; x < NUM_OF_BLOCKS; x++) {
            for (int y = 0; y < NUM_OF_BLOCKS * 2 + 1; y++) {
                blocks[x][y] = new Image(texture);
                blocks[x][y].setOrigin(
                        blockSize * .85f / 2,
                        blockSize * .85f / 2);
                blocks[x][y].setColor(0, 0, 0, 1);
                blocks[x][y].setRotation(45);
                addActor(blocks[x][y]);

                int adjustment = (int)Math.floor(NUM_OF_BLOCKS / 2.);
                float newX = x - adjustment;
                float xSt = (newX) * distance;

                // Rows at an odd offset from the centre row 11 shift right by half a step, and
                // rows are half a step apart vertically, so the diamonds interlock.
                blocks[x][y].setX(xSt -
                        blockSize * .85f / 2 +
                        (Math.abs(y - NUM_OF_BLOCKS) % 2 == 1 ? distance / 2 : 0));
                blocks[x][y].setY((y - (NUM_OF_BLOCKS)) *
                        (distance / 2) - blockSize * .85f / 2);
            }
        }
    }

    @Override
    public void fadeOut(){
            // Both axes drop by .03 per call until the next step would reach zero or below, then
            // snap to zero. Once block [0][0] is at zero, the method does nothing.
            if(blocks[0][0].getScaleX() > 0)
                for (int x = 0; x < NUM_OF_BLOCKS; x++) {
                    for (int y = 0; y < NUM_OF_BLOCKS * 2 + 1; y++) {
                        if(blocks[x][y].getScaleX() - .03 > 0){
                            blocks[x][y].setScaleX(blocks[x][y].getScaleX() - .03f);
                            blocks[x][y].setScaleY(blocks[x][y].getScaleY() - .03f);
                        } else {
                            blocks[x][y].setScaleX(0);
                            blocks[x][y].setScaleY(0);
                        }
                    }
                }
    }

    public void setBlockAlpha(float alpha){
        blockAlpha = alpha;
        for (int x = 0; x < NUM_OF_BLOCKS; x++)
            for (int y = 0; y < NUM_OF_BLOCKS * 2 + 1; y++) {
                // Before any update, this colour is black.
                blocks[x][y].setColor(colour[0], colour[1], colour[2], alpha);
            }
    }

    @Override
    public void update(float[] colour) {

        this.colour[0] = colour[0];
        this.colour[1] = colour[1];
        this.colour[2] = colour[2];

        for (int x = 0; x < NUM_OF_BLOCKS; x++) {
            int adjustment = (int)Math.floor(NUM_OF_BLOCKS / 2.);
            float newX = x - adjustment;
            for (int y = 0; y < NUM_OF_BLOCKS * 2 + 1; y++) {
                float newY = y - (NUM_OF_BLOCKS);

                double waitAmount = 6;

                // The delay is 6 frames per grid step from the centre, plus one step for
                // right-hand blocks in odd rows and one for the centre row. For example, newX 2
                // and newY 1 give 6*(2+1+1+0) = 24 frames.
                double delayAmount = waitAmount * (Math.abs(newX) +
                        Math.abs(newY) +
                        (Math.abs(y - NUM_OF_BLOCKS) % 2 == 1 && newX >= 0 ? 1 : 0) +
                        (Math.abs(newY) == 0 ? 1 : 0));

                float flip;
                double rotate;

                // The direction flips every 60 frames of the block's own phase, so alternate hops
                // rotate opposite ways.
                if ((count - delayAmount) % 120 / 60 < 1) {
                    flip = 1;
                } else {
                    flip = -1;
                }

                // Math.hypot(blockSize, blockSize) equals distance, so this is the block's resting
                // Y from the constructor.
                float posY = (float) (Math.hypot(blockSize, blockSize) / 2 * newY -
                        blockSize * .85f / 2);

                // Java's % keeps the sign of its left operand, so a block stays still until count
                // passes its delay.
                if((count - delayAmount) % 60 >= 0) {
                    // In frames 0 to 24 of each 60, the block rises along a quarter sine toward
                    // distance/5 while turning up to 180 degrees. In frames 25 to 34 it falls back
                    // in tenths with rotation fixed at 45. In frames 35 to 59 it rests.
                    if ((count - delayAmount) % 60 < 25) {
                        posY = (float) (
                                Math.sin(Math.toRadians(((count - delayAmount) % 60 / 25) * 180 / 2)
                                ) * Math.hypot(blockSize, blockSize) / 5) + posY;

                        rotate = ((count - delayAmount) % 60 / 25) * 180;

                        rotate *= flip;

                        blocks[x][y].setRotation((float) rotate + 45);
                    } else if ((count - delayAmount) % 60 < 35) {
                        posY = (float) ((10 - ((count - delayAmount) % 60 - 25)) / 10 *
                                Math.hypot(blockSize, blockSize) / 5) + posY;

                        blocks[x][y].setRotation(45);
                    }
                    blocks[x][y].setY(posY);
                }


                blocks[x][y].setColor(colour[0], colour[1], colour[2], blockAlpha);
            }
        }

        // After 239 the counter returns to 120. Because 120 is a multiple of both the 60- and
        // 120-frame cycles, each block's phase continues without a jump. The largest delay,
        // 6*(5+11+1) = 102, is below 120, so every block is already moving by then.
        if(count == 239){
            count = 119;
        }

        count++;
    }

    @Override
    public void dispose(){
        texture.dispose();
        pixmap.dispose();
    }
}
