/*
 * Shows a score as a row of single-digit labels that grows leftward, and switches the labels to
 * the high-score colour and adds a confetti effect once the score equals the stored high score.
 * refreshScore builds and updates the labels and sets the flag that gates updateHighScoreConfetti,
 * and reset clears labels and confetti for a new run.
 */
package com.zaldemex.blockhavoc;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class ScoreDisplay extends Group {
    private ArrayList<Label> score;
    private HighScoreConfetti confetti;
    private Color textColor;
    private Color highScoreColor;
    private int highScore;
    /**
     * Stays false until refreshScore sees the high score, so the confetti is updated only after it
     * has been added as a child.
     */
    private boolean letUpdateConfetti;

    public ScoreDisplay(int highScore, float unit) {
        this.highScore = highScore;
        this.letUpdateConfetti = false;
        this.score = new ArrayList<>();
        this.confetti = new HighScoreConfetti(unit);
        float[] tempTextColour = Colours.TEXT.getColour();
        this.textColor = new Color();
        this.textColor.set(tempTextColour[0], tempTextColour[1], tempTextColour[2], 1.0f);
        float[] tempHighScoreColour = Colours.HIGHSCORE.getColour();
        this.highScoreColor = new Color();
        this.highScoreColor.set(tempHighScoreColour[0], tempHighScoreColour[1], tempHighScoreColour[2], 1.0f);
    }

    public void reset(int highScore, float unit) {
        this.highScore = highScore;
        this.letUpdateConfetti = false;
        // Also removes the confetti actor, so only a later high score in refreshScore adds it
        // back.
        clearChildren();
        this.score.clear();
        this.confetti.reset(unit);
    }

    public void updateHighScoreConfetti(float unit) {
        if (this.letUpdateConfetti) {
            this.confetti.update(unit);
        }
    }

    public void refreshScore(float unit, int score, BitmapFont font) {
        String text = Integer.toString(score);
        // One label per digit; a new digit label is added to the left when the score grows
        if (this.score.size() < text.length()) {
            this.score.add(new Label("", new Label.LabelStyle(font, this.textColor)));
            // A new digit takes the colour of the digit to its right, so digits added after the
            // high score is reached stay highlighted.
            Color colorToUse = this.score.size() > 1 ? this.score.get(this.score.size() - 2).getColor() : this.textColor;
            this.score.get(this.score.size() - 1).setColor(colorToUse);
            this.score.get(this.score.size() - 1).setZIndex(60);
            this.score.get(this.score.size() - 1).setAlignment(Align.topRight);
            // Each digit sits 3.5 units left of the one before; for example the third label goes
            // to x = -7 * unit.
            this.score.get(this.score.size() - 1).setX((-3.5f) * (this.score.size() - 1) * unit);
            addActor(this.score.get(this.score.size() - 1));
        }
        // The list runs from the units digit upward, so the string's first character goes to the
        // last label; for "10", label 1 gets "1" and label 0 gets "0".
        for (int i = 0; i < this.score.size(); i++) {
            this.score.get((this.score.size() - 1) - i).setText(text.substring(i, i + 1));
        }
        if (score == this.highScore) {
            addActor(this.confetti);
            this.letUpdateConfetti = true;
            for (int j = 0; j < this.score.size(); j++) {
                this.score.get(j).setColor(this.highScoreColor);
            }
        }
    }

    public void dispose() {
        this.confetti.dispose();
    }
}
