/*
 * Fills the background with a 15 by 15 staggered grid of hexagons, each made of three rectangles
 * turned 0, 60 and 120 degrees, whose colours drift slowly between random entries of the red
 * theme. The constructor builds the shared texture, places the actors and seeds each cell's
 * current, previous and next colour with one random theme entry. Each frame, update steps every
 * cell's current colour toward its target and calls setNextColor for a new target once it arrives.
 * fadeOut shrinks the hexagons, and dispose frees the texture and pixmap.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Background_Hexagons extends BackgroundManager {
    private final int NUM_OF_BLOCKS = 13;
    private float blockSize;
    /**
     * This is 97% of blockSize, which leaves a thin gap between neighbouring hexagons.
     */
    private float actualBlockSize;
    private Image[][][] blocks;
    private float[][] backgroundColours;
    /**
     * Per-cell RGB: [x][y] selects the cell and the last index the channel. In the actor loops, z
     * also indexes the three rectangles, which all share one colour.
     */
    private float[][][] currentColor;
    private float[][][] previousColor;
    private float[][][] nextColor;

    protected Pixmap pixmap;
    protected Texture texture;

    public Background_Hexagons(float screenDiagonal){
        super();
        blockSize = screenDiagonal / NUM_OF_BLOCKS;
        actualBlockSize = blockSize * .97f;
        // The grid has NUM_OF_BLOCKS + 2 cells per side and is centred by the adjust values below.
        blocks = new Image[NUM_OF_BLOCKS + 2][NUM_OF_BLOCKS + 2][3];

        backgroundColours = Colours.THEME_RED.getTheme();

        currentColor = new float[NUM_OF_BLOCKS + 2][NUM_OF_BLOCKS + 2][3];
        previousColor = new float[NUM_OF_BLOCKS + 2][NUM_OF_BLOCKS + 2][3];
        nextColor = new float[NUM_OF_BLOCKS + 2][NUM_OF_BLOCKS + 2][3];

        // 0.57735 is 1/√3. A hexagon of flat-to-flat height h has side h/√3, and three h by h/√3
        // rectangles turned 60 degrees apart cover that hexagon.
        pixmap = new Pixmap(
                (int)(blockSize * .57735f),
                (int)blockSize,
                Pixmap.Format.RGBA8888);

        pixmap.setColor(1, 1, 1, 1);
        pixmap.fillRectangle(0, 0, (int)(blockSize * .57735f), (int)blockSize);

        texture = new Texture(pixmap);

        for(int x = 0; x < NUM_OF_BLOCKS + 2; x++){
            int adjustX = (int)Math.floor((NUM_OF_BLOCKS + 2) / 2.);
            float xSt = (float)x - adjustX;
            for(int y = 0; y < NUM_OF_BLOCKS + 2; y++){
                int adjustY = (int)Math.floor((NUM_OF_BLOCKS + 2) / 2.);
                // Odd columns are shifted up half a block. % on a negative xSt gives -1, which is
                // also non-zero, so the stagger holds on both sides of the centre.
                float ySt = (float)((xSt % 2 != 0 ? 0.5f : 0) + y - adjustY) * (blockSize);

                float[] tempColor = backgroundColours[(int)(Math.random() * backgroundColours.length)];

                for(int z = 0; z < 3; z++) {
                    blocks[x][y][z] = new Image(texture);
                    blocks[x][y][z].setSize(
                            actualBlockSize / (float)Math.sqrt(3),
                            actualBlockSize);
                    blocks[x][y][z].setOrigin(
                            actualBlockSize / (float)Math.sqrt(3) / 2,
                            actualBlockSize / 2);
                    blocks[x][y][z].setColor(0, 0, 0, 1);
                    blocks[x][y][z].rotateBy(z * 180 / 3f);
                    // Columns are 1.5 hexagon sides apart (2*blockSize/√3 * .75), the spacing at
                    // which staggered hexagons meet. The subtraction roughly centres the rectangle
                    // on the cell.
                    blocks[x][y][z].setX(2 * xSt * blockSize / (float)Math.sqrt(3) * .75f
                            - blockSize / (float)Math.sqrt(3) / 2);
                    blocks[x][y][z].setY(ySt - blockSize / 2f);
                    blocks[x][y][z].setZIndex(30);

                    addActor(blocks[x][y][z]);

                    // The picked theme colour is copied channel by channel, so all three arrays
                    // start equal and the first update chooses a new target.
                    currentColor[x][y][z] = tempColor[z];
                    previousColor[x][y][z] = tempColor[z];
                    nextColor[x][y][z] = tempColor[z];

                }
            }
        }
    }

    @Override
    public void fadeOut(){
        // Both axes shrink by .03 per call and snap to zero at .03 or below. Nothing happens once
        // the first rectangle is at zero.
        if(blocks[0][0][0].getScaleX() > 0)
            for (int x = 0; x < NUM_OF_BLOCKS + 2; x++) {
                for (int y = 0; y < NUM_OF_BLOCKS + 2; y++) {
                    for (int z = 0; z < 3; z++) {
                        if(blocks[x][y][z].getScaleX() > 0.03f) {
                            blocks[x][y][z].setScaleX(blocks[x][y][z].getScaleX() - .03f);
                            blocks[x][y][z].setScaleY(blocks[x][y][z].getScaleY() - .03f);
                        } else {
                            blocks[x][y][z].setScaleX(0);
                            blocks[x][y][z].setScaleY(0);
                        }
                    }
                }
            }
    }

    public void setNextColor(int x, int y){
        // Draws theme entries at random until the picked array is, by reference (==), neither the
        // cell's current row nor its previous row, then stores the current row as previous.
        do {
            nextColor[x][y] = backgroundColours[(int) (Math.random() *
                    backgroundColours.length)];
        } while (currentColor[x][y] == nextColor[x][y] ||
                previousColor[x][y] == nextColor[x][y]);
        previousColor[x][y] = currentColor[x][y];
    }

    @Override
    public void update(float[] colour) {
        for (int x = 0; x < NUM_OF_BLOCKS + 2; x++) {
            for (int y = 0; y < NUM_OF_BLOCKS + 2; y++) {
                if (currentColor[x][y][0] == nextColor[x][y][0] &&
                        currentColor[x][y][1] == nextColor[x][y][1] &&
                        currentColor[x][y][2] == nextColor[x][y][2]) {
                    setNextColor(x, y);
                } else {
                    for (int z = 0; z < 3; z++) {
                        if (currentColor[x][y][z] != nextColor[x][y][z]) {
                            // Moves one channel 0.002 toward the target, since the difference
                            // divided by its absolute value is just its sign. For example, going
                            // from 0.50 to 0.51 takes about five frames.
                            currentColor[x][y][z] += 0.002f * (
                                    (nextColor[x][y][z] - currentColor[x][y][z]) /
                                            Math.abs(nextColor[x][y][z] - currentColor[x][y][z]));

                            // Snaps to the target when less than one step remains, so the channel
                            // cannot step past it and swing back and forth.
                            if (Math.abs(nextColor[x][y][z] - currentColor[x][y][z]) < 0.002) {
                                currentColor[x][y][z] = nextColor[x][y][z];
                            }
                        }
                    }
                }
                // All three rectangles take the same colour, so the hexagon reads as one shape.
                for (int z = 0; z < 3; z++) {
                    blocks[x][y][z].setColor(
                            currentColor[x][y][0],
                            currentColor[x][y][1],
                            currentColor[x][y][2], 1);
                }
            }
        }
        // The inherited counter cycles 0 to 119.
        if(count == 119){
            count = -1;
        }
        count++;
    }

    @Override
    public void dispose(){
        texture.dispose();
        pixmap.dispose();
    }
}
