/*
 * Builds plain white rectangle textures in three widths once, then turns a chosen BlockPattern
 * into a list of Block objects stacked outwards along increasing blockY. generateBlocks draws a
 * random start rotation (a multiple of 22.5 degrees) and a random direction, repeats the pattern
 * numberOfPatterns times, and carries rotation, direction and blockY from one repetition into the
 * next. Only previousPattern survives between calls, and it adds spacing after a CIRCLE_TO_SPIRAL
 * call. The textures are shared by every Block returned and are released only by dispose.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class BlockGenerator
{
    /**
     * Pattern of the previous generateBlocks call, null before the first one; each call reads it
     * and then overwrites it.
     */
    private BlockPattern previousPattern;

    /**
     * One texture per block width, shared by every block this generator returns, so they must
     * outlive those blocks.
     */
    private Texture textureShort, textureMedium, textureLong;
    /**
     * Kept so dispose can free them together with the textures built from them.
     */
    private Pixmap pixmapShort, pixmapMedium, pixmapLong;

    /**
     * Sizes are the BlockManager widths and height scaled by unit and truncated to whole pixels;
     * with unit 2 the short, medium and long rectangles are 20x8, 30x8 and 40x8.
     */
    public BlockGenerator(float unit)
    {
        pixmapShort = new Pixmap((int) (BlockManager.SHORT_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit), Pixmap.Format.RGBA8888);
        pixmapShort.setColor(1, 1, 1, 1);
        pixmapShort.fillRectangle(0, 0, (int) (BlockManager.SHORT_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit));
        textureShort = new Texture(pixmapShort);

        pixmapMedium = new Pixmap((int) (BlockManager.MEDIUM_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit), Pixmap.Format.RGBA8888);
        pixmapMedium.setColor(1, 1, 1, 1);
        pixmapMedium.fillRectangle(0, 0, (int) (BlockManager.MEDIUM_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit));
        textureMedium = new Texture(pixmapMedium);

        pixmapLong = new Pixmap((int) (BlockManager.LONG_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit), Pixmap.Format.RGBA8888);
        pixmapLong.setColor(1, 1, 1, 1);
        pixmapLong.fillRectangle(0, 0, (int) (BlockManager.LONG_BLOCK_WIDTH * unit), (int) (BlockManager.BLOCK_HEIGHT * unit));
        textureLong = new Texture(pixmapLong);
    }

    /**
     * Returns the blocks in creation order, so the final element was placed at the largest blockY.
     * blockOffset is where the sequence starts before the fixed gap of three medium widths; a
     * numberOfPatterns of zero or less gives an empty list but still updates previousPattern.
     */
    public ArrayList<Block> generateBlocks(float unit, BlockPattern pattern, float blockOffset, int numberOfPatterns)
    {
        ArrayList<Block> blockSequence = new ArrayList<>();
        // Example: unit 2 and blockOffset 100 put the first row at 100 + 15 * 2 * 3 = 190.
        float blockY = blockOffset + BlockManager.MEDIUM_BLOCK_WIDTH * unit * 3;

        //Extra offset after a circle to spiral pattern.
        if (previousPattern == BlockPattern.CIRCLE_TO_SPIRAL) blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 2;
        // Stored after the check above, so the check compares against the call before this one.
        previousPattern = pattern;

        // (int)(Math.random() * 8) is 0..7, giving one of the eight angles 180, 202.5, ..., 337.5.
        float blockRotation = 22.5f * (int) (Math.random() * 8) + 180;
        float direction;
        // Picks 1 or -1 with equal odds; it sets the sign of the angle steps in the spiral and
        // zigzag cases and is passed on to FLOAT, SPINNING and BOXED blocks.
        if ((int) (Math.random() * 2) > 0)      direction = 1f;
        else                                    direction = -1f;

        Vector2 size;

        // Each pass lays out one repetition starting at the current blockY; most cases advance
        // blockY afterwards, and several also pick a fresh rotation or direction for the next
        // pass.
        for (int i = 0; i < numberOfPatterns; i += 1)
        {
            switch (pattern)
            {
                case FORCE:
                {
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    float moveRotation = 0f;
                    float moveRotation2 = 0f;
                    float nextRotation;

                    //The next rotation is chosen ahead, so the blocks can move towards it along the shorter way.
                    if (i + 1 < numberOfPatterns)
                    {
                        // Drawn from the same 180..337.5 range as the first rotation, so the -1
                        // sentinel used below can never be a real value.
                        nextRotation = 22.5f * (int) (Math.random() * 8) + 180;

                        // Example: blockRotation 180, nextRotation 315: the gap 135 exceeds 90, so
                        // the block at 180 heads for 135 and its partner at 360 heads for 315,
                        // each moving 45 degrees instead of 135.
                        if (nextRotation - blockRotation > 90)
                        {
                            moveRotation = nextRotation - 180;
                            moveRotation2 = nextRotation;
                        }
                        else if (blockRotation - nextRotation > 90)
                        {
                            // Mirror case: from 315 to 180, the block at 315 heads for 360 and its
                            // partner at 495 for 540, again 45 degrees each.
                            moveRotation = nextRotation + 180;
                            moveRotation2 = nextRotation + 360;
                        }
                        else
                        {
                            // Gaps of 90 or less send each block straight to the new angle and its
                            // partner to the opposite one.
                            moveRotation = nextRotation;
                            moveRotation2 = nextRotation + 180;
                        }
                    }
                    //Last repetition keeps its blocks in place.
                    else nextRotation = -1;

                    // Four pairs 22.5 degrees apart form two opposite fans; their targets get the
                    // same 22.5 step, so each fan keeps its shape while it turns.
                    for (int spread = 0; spread < 4; spread += 1)
                    {
                        if (nextRotation != -1)
                        {
                            blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, blockRotation, moveRotation + 22.5f * spread, 0, 0));
                            blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, blockRotation + 180, moveRotation2 + 22.5f * spread, 0, 0));
                        }
                        else
                        {
                            blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, blockRotation));
                            blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, blockRotation + 180));
                        }

                        // Moves the start angle on for the next pair only; the targets were fixed
                        // before the loop and are offset by spread instead.
                        blockRotation = blockRotation + 22.5f;
                    }

                    // The loop above moved blockRotation on by 90, so it is replaced: with the
                    // angle the blocks are moving to, or a fresh random one after the last
                    // repetition.
                    if (nextRotation != -1)     blockRotation = nextRotation;
                    else                        blockRotation = 22.5f * (int) (Math.random() * 8) + 180;

                    blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 2;
                    break;
                }

                case ROTATE_WITH_PLAYER:
                {
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // The pair sits one medium width beyond blockY and blockY then moves three
                    // widths past that, so each repetition takes 60 units at unit 1.
                    float tempY = blockY + BlockManager.MEDIUM_BLOCK_WIDTH * unit;

                    blockSequence.add(new Block(size, BlockBehaviour.ROTATE_WITH_PLAYER, textureShort, tempY, blockRotation));
                    blockSequence.add(new Block(size, BlockBehaviour.ROTATE_WITH_PLAYER, textureShort, tempY, blockRotation + 180));

                    // Like SQUARE and CIRCLE_TO_SPIRAL, this redraw has no +180, so later angles
                    // fall in 0..157.5.
                    blockRotation = 22.5f * (int) (Math.random() * 8);
                    blockY = tempY + BlockManager.MEDIUM_BLOCK_WIDTH * unit * 3;
                    break;
                }

                case SPIRAL:
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // Eight pairs, each turned 22.5 degrees further in direction and 3.75 units
                    // further out, sweep 157.5 degrees over 30 units of Y; with each opposite
                    // partner this gives two spiral arms.
                    for (int spread = 0; spread < 8; spread += 1)
                    {
                        float rotationOffset = 22.5f * spread * direction;

                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, blockRotation + rotationOffset));
                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, 180 + blockRotation + rotationOffset));

                        blockY += 3.75f * unit;
                    }
                    break;

                case FLOAT:
                    size = new Vector2(BlockManager.MEDIUM_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // Four rows one medium width apart, each a pair of opposite medium blocks,
                    // with direction handed to every block.
                    for (int spread = 0; spread < 4; spread += 1)
                    {
                        //Flip offset angle by alternate 2 and 2 blocks.
                        float offsetAngle = spread % 2 * 90;
                        blockSequence.add(new Block(size, BlockBehaviour.FLOAT, textureMedium, blockY, blockRotation + offsetAngle, 0, 0, direction));
                        blockSequence.add(new Block(size, BlockBehaviour.FLOAT, textureMedium, blockY, 180 + blockRotation + offsetAngle, 0, 0, direction));

                        blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit;
                    }
                    break;

                case ZIGZAG:
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);

                    // First leg: row s starts 22.5*s past blockRotation and is given 22.5*(6-s),
                    // so row 0 gets 0 and 135, row 6 gets 135 and 0, and row 7 gets 157.5 and
                    // -22.5.
                    for (int spread = 0; spread < 8; spread += 1)
                    {
                        float tempRotation = blockRotation + 22.5f * spread * direction;
                        float tempRotation2 = blockRotation + 22.5f * (6 - spread) * direction;

                        blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, tempRotation, tempRotation2, 0, 0));
                        blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, 180 + tempRotation, 180 + tempRotation2, 0, 0));

                        blockY += 3.75f * unit;
                    }

                    //The last repetition ends with still blocks, the others zig back.
                    if (i == (numberOfPatterns - 1))
                    {
                        // Six still rows step back from 135 to 22.5 degrees past blockRotation,
                        // 3.75 units apart.
                        for (int spread = 0; spread < 6; spread += 1)
                        {
                            float tempRotation = blockRotation + 22.5f * (6 - spread) * direction;

                            blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, tempRotation));
                            blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, 180 + tempRotation));

                            blockY += 3.75f * unit;
                        }
                    }
                    else
                    {
                        // Second leg swaps the two angles of the first, so row 0 starts at 135 and
                        // is given 0; a full repetition uses 14 rows, 52.5 units of Y at unit 1.
                        for (int spread = 0; spread < 6; spread += 1)
                        {
                            float tempRotation = blockRotation + 22.5f * (6 - spread) * direction;
                            float tempRotation2 = blockRotation + 22.5f * spread * direction;

                            blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, tempRotation, tempRotation2, 0, 0));
                            blockSequence.add(new Block(size, BlockBehaviour.MOVE, textureShort, blockY, 180 + tempRotation, 180 + tempRotation2, 0, 0));

                            blockY += 3.75f * unit;
                        }
                    }
                    break;

                case SQUARE:
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);

                    // Four single blocks, each turned another 90 degrees and placed one medium
                    // width further out, so one block falls at each quarter turn.
                    for (int spread = 0; spread < 4; spread += 1)
                    {
                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, blockRotation));

                        blockRotation = blockRotation + 90;
                        blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit;
                    }

                    //prepare for next pattern
                    blockRotation = 22.5f * (int) (Math.random() * 8);
                    if ((int) (Math.random() * 2) > 0)      direction = 1f;
                    else                                    direction = -1f;
                    // Two more medium widths, so a repetition takes 90 units of Y at unit 1.
                    blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 2;
                    break;

                case BOXED:
                    size = new Vector2(BlockManager.MEDIUM_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // Same alternating 0 and 90 degree layout as FLOAT but with NORMAL blocks; one
                    // medium width times direction goes to each block as the seventh argument.
                    for (int spread = 0; spread < 4; spread += 1)
                    {
                        float offsetAngle = spread % 2 * 90;

                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureMedium, blockY, blockRotation + offsetAngle, 0, BlockManager.MEDIUM_BLOCK_WIDTH * unit * direction, 0));
                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureMedium, blockY, 180 + blockRotation + offsetAngle, 0, BlockManager.MEDIUM_BLOCK_WIDTH * unit * direction, 0));

                        blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit;
                    }
                    break;

                case LAYERED_SPIRAL:
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // Same sweep as SPIRAL but one block per row, without an opposite partner.
                    for (int spread = 0; spread < 8; spread += 1)
                    {
                        float rotationOffset = 22.5f * spread * direction;

                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL, textureShort, blockY, blockRotation + rotationOffset));

                        blockY += 3.75f * unit;
                    }
                    break;

                case SPINNING:
                    size = new Vector2(BlockManager.MEDIUM_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    // Four medium blocks 90 degrees apart at one blockY make a cross; the next
                    // repetition is turned 45 degrees in direction and placed 52.5 units further
                    // out at unit 1.
                    for (int spread = 0; spread < 4; spread += 1)
                    {
                        float offsetAngle = 90 * spread;
                        blockSequence.add(new Block(size, BlockBehaviour.NORMAL_SPINNING, textureMedium, blockY, blockRotation + offsetAngle, 0, 0, direction));
                    }
                    blockRotation = blockRotation + 45 * direction;
                    blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 3.5;
                    break;

                case CIRCLE_TO_SPIRAL:
                {
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    float delay = 0f;

                    // All 16 blocks share one blockY and form a full ring in 22.5 degree steps;
                    // the delay given to each pair grows by 3.75 units, the same step SPIRAL adds
                    // to Y.
                    for (int spread = 0; spread < 8; spread += 1)
                    {
                        float rotationOffset = 22.5f * spread * direction;

                        blockSequence.add(new Block(size, BlockBehaviour.WAIT_BEFORE_CONTINUING, textureShort, blockY, blockRotation + rotationOffset, 0, 0, delay));
                        blockSequence.add(new Block(size, BlockBehaviour.WAIT_BEFORE_CONTINUING, textureShort, blockY, 180 + blockRotation + rotationOffset, 0, 0, delay));

                        delay += 3.75f * unit;
                    }

                    // Leaves five medium widths, 75 units at unit 1, before the next repetition.
                    blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 5;

                    blockRotation = 22.5f * (int) (Math.random() * 8);
                    if ((int) (Math.random() * 2) > 0)      direction = 1f;
                    else                                    direction = -1f;
                    break;
                }

                case CIRCLE_TO_FORCE:
                {
                    size = new Vector2(BlockManager.MEDIUM_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    float blockRotation2 = blockRotation;

                    // Three pairs start 60 degrees apart, covering the circle at r, r+60, ...,
                    // r+300, while the second angles step only 30, so they are given r, r+30, r+60
                    // and their opposites.
                    for (int spread = 0; spread < 3; spread += 1)
                    {
                        blockSequence.add(new Block(size, BlockBehaviour.MOVE2, textureShort, blockY, blockRotation, blockRotation2, 0, 0));
                        blockSequence.add(new Block(size, BlockBehaviour.MOVE2, textureShort, blockY, blockRotation + 180, blockRotation2 + 180, 0, 0));

                        blockRotation += 60f;
                        blockRotation2 += 30f;
                    }

                    blockRotation = blockRotation + 45 * direction;
                    blockY += BlockManager.MEDIUM_BLOCK_WIDTH * unit * 3.5;
                    break;
                }

                case CIRCLE_TO_GAP:
                {
                    size = new Vector2(BlockManager.SHORT_BLOCK_WIDTH * unit, BlockManager.BLOCK_HEIGHT * unit);
                    float blockRotation2 = 0;

                    // Twelve blocks 30 degrees apart make a full ring; each group of three is
                    // given its middle block's angle, so with start r the groups gather at r+30,
                    // r+120, r+210 and r+300.
                    for (int spread = 0; spread < 12; spread += 1)
                    {
                        //Every group of three blocks moves towards the same rotation.
                        if (spread % 3 == 0)
                        {
                            blockRotation2 = blockRotation + 30;
                        }
                        blockSequence.add(new Block(size, BlockBehaviour.MOVE2, textureShort, blockY, blockRotation, blockRotation2, 0, 0));

                        blockRotation += 30f;
                    }
                    break;
                }

                default:
                    break;
            }
        }

        return blockSequence;
    }

    /**
     * Frees the textures first, then the pixmaps they were built from; blocks holding these
     * textures must not be drawn afterwards.
     */
    public void dispose()
    {
        textureShort.dispose();
        textureMedium.dispose();
        textureLong.dispose();

        pixmapShort.dispose();
        pixmapMedium.dispose();
        pixmapLong.dispose();
    }
}
