/*
 * A scene2d Group that owns every Block on screen: it asks a BlockGenerator for a new random
 * pattern whenever the outermost block has come inside half the screen diagonal. Each update moves
 * and recolours every block, removes those past the far side, and tests the ones near the centre
 * against the player's two balls. A hit kills the nearer ball and calls GameScreen.die; once the
 * screen reports dead, blocks are removed as they leave the visible height. lastBlock and
 * lastPattern link one generation to the next.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

public class BlockManager extends Group
{
    /**
     * Block sizes in unit multiples; BlockGenerator scales them by unit for pixel sizes and
     * spacing.
     */
    public static final float SHORT_BLOCK_WIDTH = 10;
    public static final float MEDIUM_BLOCK_WIDTH = 15;
    public static final float LONG_BLOCK_WIDTH = 20;
    public static final float BLOCK_HEIGHT = 4;

    private GameScreen gameScreen;
    private BlockGenerator blockGenerator;
    private ArrayList<BlockPattern> blockPatterns;
    private Block lastBlock;
    private BlockPattern lastPattern;
    private float[] blockColor;
    /**
     * Half of screenDiagonal is where new patterns begin and, on the negative side, where blocks
     * are removed.
     */
    private float screenDiagonal, blockMoveSpeed, blockContactBuffer;

    public BlockManager(GameScreen gameScreen, ArrayList<BlockPattern> blockPatterns, float unit, float gameWidth, float gameHeight)
    {
        this.gameScreen = gameScreen;
        this.blockPatterns = blockPatterns;

        blockColor = new float[3];
        blockColor[0] = 1f; blockColor[1] = 1f; blockColor[2] = 1f;

        screenDiagonal = (float) Math.sqrt((gameWidth * gameWidth + gameHeight * gameHeight));
        // Works out to unit / 2.
        blockMoveSpeed = 15 * unit/30;
        // Extra tolerance, about 0.13 of unit, added to the block's half sizes in the contact
        // test.
        blockContactBuffer = unit * (50f/385f);

        blockGenerator = new BlockGenerator(unit);

        setZIndex(40);
    }

    /**
     * Clearing lastBlock makes the next update generate from the starting offset again.
     */
    public void reset()
    {
        clearChildren();
        lastPattern = null;
        lastBlock = null;
        blockColor[0] = 1f; blockColor[1] = 1f; blockColor[2] = 1f;
    }

    public void setBlockColor(float red, float green, float blue)
    {
        blockColor[0] = red; blockColor[1] = green; blockColor[2] = blue;
    }

    public void generateRandomPatterns(float unit)
    {
        BlockPattern selectedPattern;
        // Redraws until the pick differs from the previous one, so the list needs at least one
        // other pattern.
        do  selectedPattern = blockPatterns.get((int) (Math.random() * blockPatterns.size()));
        while (lastPattern == selectedPattern);
        lastPattern = selectedPattern;

        float blockOffset;
        // With no block yet, the offset is chosen so that BlockGenerator's fixed gap of three
        // medium widths puts the first row exactly at screenDiagonal/2.
        if (lastBlock != null)      blockOffset = lastBlock.getBlockY();
        else                       blockOffset = screenDiagonal/2 - MEDIUM_BLOCK_WIDTH * unit * 3;

        // Repeats the pattern 1 to 3 times.
        ArrayList<Block> newPattern = blockGenerator.generateBlocks(unit, selectedPattern, blockOffset, (int) (Math.random() * 3 + 1));

        for (Block block : newPattern)
        {
            block.setBlockColor(blockColor[0], blockColor[1], blockColor[2], 1);
            addActor(block);
            // Ends as the final block of the list, the one placed at the largest blockY.
            lastBlock = block;
        }
    }

    public void update(float unit, float gameSpeed, PlayerManager player, float[] colours, float screenHeight)
    {
        // Refills as soon as the outermost block comes inside half the diagonal, so new blocks
        // start beyond the screen corners.
        if (lastBlock == null || lastBlock.getBlockY() < screenDiagonal/2)
        {
            generateRandomPatterns(unit);
        }

        boolean contact;
        // ballRadius is each ball's distance from the centre, one medium width scaled by unit.
        float ballX, ballY, ballX2, ballY2, ballRadius = MEDIUM_BLOCK_WIDTH * unit, blockX, blockY;
        float blockRotation, blockHeight, playerRotation;

        // Over a copy, so that removing a block does not skip the one after it.
        Iterator<Actor> iterator = new Array<Actor>(getChildren()).iterator();
        while (iterator.hasNext())
        {
            Actor block = iterator.next();
            ((Block) block).update(unit, blockMoveSpeed, gameSpeed);
            ((Block) block).setBlockColor(blockColor[0], blockColor[1], blockColor[2], 1);
            // Vertical extent of the rotated block, height*|cos| + width*|sin|; at 90 degrees it
            // is just the width.
            blockHeight = ((Block) block).getBlockHeight() * Math.abs((float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())));
            blockHeight += Math.abs((float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()))) * ((Block) block).getBlockWidth();

            // Removed once fully past -screenDiagonal/2; otherwise only blocks within ballRadius
            // plus the buffer plus half their extent of the centre get the contact test.
            if (((Block) block).getBlockY() < -(screenDiagonal/2 + blockHeight/2))      block.remove();
            else if (Math.abs(((Block) block).getBlockY()) < ballRadius + blockContactBuffer + blockHeight/2)
            {
                contact = false;
                playerRotation = player.getRotation();

                blockRotation = ((Block) block).getRotation();
                blockRotation += getRotation();
                blockRotation += ((Block) block).getBlockRotation();
                // % binds tighter than -, so this is the player's angle minus the block's total
                // angle reduced modulo 360, the balls' direction in the block's frame.
                blockRotation = playerRotation - blockRotation % 360;

                //Block centre rotated into the frame of the balls.
                blockX = ((Block) block).getBlockX() + (((Block) block).getBlockWidth()/2);
                blockY = ((Block) block).getBlockY() + (((Block) block).getBlockHeight()/2);

                blockX = blockX * (float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())) + blockY * (float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()));
                // blockY is rebuilt and the X term below written out again because blockX already
                // holds the rotated value.
                blockY = ((Block) block).getBlockY() + (((Block) block).getBlockHeight()/2);
                blockY = blockY * (float) Math.cos(Math.toRadians(((Block) block).getBlockRotation())) - (((Block) block).getBlockX() + (((Block) block).getBlockWidth()/2)) * (float) Math.sin(Math.toRadians(((Block) block).getBlockRotation()));

                // Per-axis gap between the block centre and the first ball, placed ballRadius
                // along the relative angle; the test below is a box check against half width and
                // half height plus the buffer.
                ballX = (float) Math.abs(blockX - ballRadius * Math.cos(Math.toRadians(blockRotation)));
                ballY = (float) Math.abs(blockY - ballRadius * Math.sin(Math.toRadians(blockRotation)));

                if (ballX < ((Block) block).getBlockWidth()/2 + blockContactBuffer && ballY < ((Block) block).getBlockHeight()/2 + blockContactBuffer)
                {
                    contact = true;
                }

                // The second ball sits opposite the first, 180 degrees further on.
                ballX2 = (float) Math.abs(blockX - ballRadius * Math.cos(Math.toRadians(180.0 + blockRotation)));
                ballY2 = (float) Math.abs(blockY - ballRadius * Math.sin(Math.toRadians(180.0 + blockRotation)));

                if (ballX2 < ((Block) block).getBlockWidth()/2 + blockContactBuffer && ballY2 < ((Block) block).getBlockHeight()/2 + blockContactBuffer)
                {
                    contact = true;
                }

                if (contact)
                {
                    ((Block) block).setBlockSize(0, 0);
                    int contactDirection;

                    //The ball nearer to the block is the one that was hit.
                    if (Math.hypot(ballX, ballY) < Math.hypot(ballX2, ballY2)) contactDirection = 1;
                    else            contactDirection = 0;

                    // Index 1 is the ball at the relative angle, 0 the one opposite.
                    player.killBall(contactDirection, unit);
                    gameScreen.die();
                }
            }
        }

        //If game over. Clear all the blocks once they rotate outside the screen.
        if (gameScreen.dead)
        {
            iterator = new Array<Actor>(getChildren()).iterator();
            while (iterator.hasNext())
            {
                Actor block = iterator.next();
                double blk = ((Block) block).getBlockRotation() + getRotation();
                // Removed only when its projected distance, less half its height and its projected
                // width, exceeds half the screen height.
                if (Math.abs(((Block) block).getBlockY()*Math.cos(Math.toRadians(blk))) - ((Block) block).getBlockHeight()/2 - Math.abs(((Block) block).getBlockWidth()*Math.sin(Math.toRadians(blk))) > screenHeight/2)   block.remove();
            }
        }
    }

    /**
     * Frees only the generator's textures, which the blocks in this group draw with.
     */
    public void dispose()
    {
        blockGenerator.dispose();
    }
}
