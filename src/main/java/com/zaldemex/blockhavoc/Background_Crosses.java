/*
 * Draws an 11 by 11 slanted lattice of crosses, each made of two copies of one white bar texture,
 * the second turned 90 degrees. The constructor builds the texture and actors once. update is
 * called each frame with the theme colour; from the inherited count it moves, spins and recolours
 * every cross, and it swaps the cross and screen background colours every 25 frames. fadeOut
 * shrinks the bars a step on each call, and dispose frees the texture and pixmap that all the
 * actors share.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class Background_Crosses extends BackgroundManager {
    private final int NUM_OF_BLOCKS = 11;
    private GameScreen screen;
    private Image[][][] blocks;
    private float blockSize;
    private float[] blockColour;
    /**
     * Colour used opposite the theme colour. It persists between calls, so it stays black until
     * update first sets it.
     */
    private float[] secondColor;
    protected Pixmap pixmap;
    protected Texture texture;
    public Background_Crosses(float screenDiagonal, GameScreen screen){
        super();
        this.screen = screen;
        blocks = new Image[NUM_OF_BLOCKS][NUM_OF_BLOCKS][2];

        // Each bar is one lattice step long, and the texture is a third of that wide.
        blockSize = screenDiagonal / NUM_OF_BLOCKS;

        //initializes colours
        blockColour = new float[3];
        secondColor = new float[3];
        secondColor[0] = 0;
        secondColor[1] = 0;
        secondColor[2] = 0;

        pixmap = new Pixmap(
                (int)(blockSize / 3),
                (int)blockSize,
                Pixmap.Format.RGBA8888);

        pixmap.setColor(1, 1, 1, 1);
        pixmap.fillRectangle(0, 0, (int)(blockSize / 3), (int)blockSize);

        texture = new Texture(pixmap);

        //sets up blocks
        for(int x = 0; x < NUM_OF_BLOCKS; x++) {
            for (int y = 0; y < NUM_OF_BLOCKS; y++) {
                for(int z = 0; z < 2; z++) {
                    blocks[x][y][z] = new Image(texture);
                    // The origin is the bar's centre (half the blockSize/3 width, half the
                    // height), so both bars of a cross rotate about the same point.
                    blocks[x][y][z].setOrigin(blockSize / 6, blockSize / 2);
                    blocks[x][y][z].setColor(Color.BLACK);
                    blocks[x][y][z].rotateBy(z * 90);
                    addActor(blocks[x][y][z]);
                }
            }
        }
    }

    @Override
    public void fadeOut(){
        // Once the first bar's X scale reaches zero, later calls do nothing.
        if(blocks[0][0][0].getScaleX() > 0)
        for (int x = 0; x < NUM_OF_BLOCKS; x++) {
            for (int y = 0; y < NUM_OF_BLOCKS; y++) {
                // Two stages: while the first bar's Y scale is above .06, it and the second bar's
                // X scale drop by .035 per call; after that the other axes drop by .07 per call
                // and are finally set to zero.
                if(blocks[x][y][0].getScaleY() > .06){
                    blocks[x][y][0].setScaleY(blocks[x][y][0].getScaleY() - .035f);
                    blocks[x][y][1].setScaleX(blocks[x][y][1].getScaleX() - .035f);
                } else if (blocks[x][y][0].getScaleX() > .07){
                    blocks[x][y][0].setScaleX(blocks[x][y][0].getScaleX() - .07f);
                    blocks[x][y][1].setScaleY(blocks[x][y][1].getScaleY() - .07f);
                } else {
                    blocks[x][y][0].setScaleX(0);
                    blocks[x][y][1].setScaleY(0);
                }
            }
        }
    }
    @Override
    public void update(float[] colour) {
        // The counter cycles 0 to 99, and the first 50 frames rotate the opposite way to the last
        // 50.
        count++;
        count %= 100;

        float flip;
        double rotate;

        if (count / 50 < 1) {
            flip = 1;
        } else {
            flip = -1;
        }

        float offSet = blockSize / 8;
        // This sine has a 25-frame period, shifted so it is 0 at count%25 == 0, reaches offSet
        // (blockSize/8) at 12.5 and is back at 0 at 25. It is later scaled by each cell's distance
        // from the centre, so the lattice spreads and closes.
        float posOffSet = (float)(Math.sin(((count % 25) - 6.25) / 12.5 * Math.PI)
                * offSet / 2 + offSet / 2);

        rotate = flip * (count % 25 / 25. * 90);

        // Over the four 25-frame quarters the sign of the spin runs +, -, -, +. For example, count
        // 30 gives rotate 18 and spin -18 degrees.
        float spin = (float) ((count % 50 < 25 ? 1 : -1)* rotate);

        float posOffSet1;
        float posOffSet2;

        // Six values carry an explicit second colour. With three values, the second colour is the
        // theme colour lightened by 0.1 only when the screen asks for a same-colour background;
        // otherwise the previous value stays.
        if(colour.length > 3){
            secondColor[0] = colour[3];
            secondColor[1] = colour[4];
            secondColor[2] = colour[5];
        } else {
            if(screen.sameColorBackgroundTheme){
                secondColor[0] = colour[0] + 0.1f;
                secondColor[1] = colour[1] + 0.1f;
                secondColor[2] = colour[2] + 0.1f;
            }
        }

        // Every 25 frames the cross and background colours swap. In the swapped half the lattice
        // is also shifted by posOffSet2, a third of a block.
        if (count % 50 < 25) {
            posOffSet1 = 10/6f;
            posOffSet2 = 0;

            blockColour[0] = colour[0];
            blockColour[1] = colour[1];
            blockColour[2] = colour[2];

            screen.setBackgroundColor(
                    secondColor[0],
                    secondColor[1],
                    secondColor[2]);
        } else {
            posOffSet1 = 10/6f;
            posOffSet2 = blockSize / 3;

            blockColour[0] = secondColor[0];
            blockColour[1] = secondColor[1];
            blockColour[2] = secondColor[2];

            screen.setBackgroundColor(
                    colour[0],
                    colour[1],
                    colour[2]);
        }

        for (int x = 0; x < NUM_OF_BLOCKS; x++) {
            int adjustmentX = (int)Math.floor(NUM_OF_BLOCKS / 2.);
            float newX = x - adjustmentX;
            // Each column is raised by x thirds of a block, because blockSize/3*(x%3) +
            // blockSize*(x/3) equals x*blockSize/3; this gives the lattice its slant.
            float startY = (float) (-posOffSet2
                    + blockSize / 3. * (x % 3) + blockSize * ((float) (x / 3)));
            for (int y = 0; y < NUM_OF_BLOCKS; y++) {
                int adjustmentY = (int)Math.floor(NUM_OF_BLOCKS / 2.);
                float newY = y - adjustmentY;

                // In the same way, each row moves left by y thirds of a block, and posOffSet*newX
                // pushes the outer columns further out.
                float posX = (float)((newX + posOffSet1) * blockSize + posOffSet2 * 2. -
                        blockSize / 3. * (y % 3) - blockSize * ((float)(y / 3)) +
                        (posOffSet * newX));

                float posY = (newY - posOffSet1) * blockSize + startY +
                        (posOffSet * newY);

                for(int z = 0; z < 2; z++) {
                    // Subtracting half the bar's width and height centres each bar on (posX,
                    // posY).
                    blocks[x][y][z].setX(posX - blockSize / 6);
                    blocks[x][y][z].setY(posY - blockSize / 2);

                    // setRotation replaces the constructor's rotateBy, so the second bar stays 90
                    // degrees from the first.
                    blocks[x][y][z].setRotation(z * 90 + spin);

                    blocks[x][y][z].setColor(
                            blockColour[0],
                            blockColour[1],
                            blockColour[2],
                            1);
                }
            }
        }
    }

    @Override
    public void dispose(){
        // The texture goes first, then the pixmap it was built from.
        texture.dispose();
        pixmap.dispose();
    }
}
