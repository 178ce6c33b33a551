/*
 * Draws a translucent colored bar over a straight run of grid letters, from a start letter to an
 * end letter. drawHighlighter must be called first. It sorts the drag into one of eight
 * directions, places the actor and sets the bar length. draw then stretches a small pixel region
 * into a bar with that size and a fixed angle for the direction. The direction stays NULL until a
 * drag is accepted, and reset puts it back to NULL so draw paints nothing visible.
 */
package com.selleren.models;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selleren.assets.Assets;
import com.selleren.world.WorldGridLayer;
import com.moribitotech.mtx.scene2d.AbstractActor;
import com.moribitotech.mtx.settings.AppSettings;

public class HighlightActor extends AbstractActor {

    /**
     * Side of the square a highlight covers around one letter, in world units; Letter and
     * LetterActor use it to find a letter's corner, and with a size ratio of 1 it is 25.
     */
    static float DEFAULT_SIZE = 25 * AppSettings.getWorldSizeRatio();
    TextureRegion rect;
    public boolean isUsed = false;
    float width = 0, height = 0;
    float rotate = 0;
    /**
     * Bar color, picked at random once per actor by the constructor and kept for its whole life.
     */
    public float r, g, b;
    Direction direction = Direction.NULL;

    public HighlightActor() {
        super(25, 25, true);
        rect = new TextureRegion(Assets.img_pixel, 0, 0, 4, 4);

        // Random r, g, b
        r = WorldGridLayer.rand.nextFloat();
        g = WorldGridLayer.rand.nextFloat();
        b = WorldGridLayer.rand.nextFloat();
    }

    public void reset(){
        direction = Direction.NULL;
    }

    public boolean drawHighlighter(Letter startPos, Letter endPos) {

        boolean isDrawing = false;

        // Offsets are measured between the corners that Letter.getPosX and getPosY return, so a
        // drag from a letter to itself gives 0 and 0.
        float _width = endPos.getPosX() - startPos.getPosX();
        height = endPos.getPosY() - startPos.getPosY();

        // Vertical drag; when both offsets are 0 the direction stays as it was, yet the call still
        // returns true, and width is left alone because draw's UP and DOWN cases read only height.
        if (_width == 0) {

            if (height > 0) {
                direction = Direction.UP;
                setPosition(startPos.getPosX(), startPos.getPosY());
            } else if (height < 0) {
                direction = Direction.DOWN;
                // Going down, height is negative, so the origin is lifted by one square to the top
                // of the start cell and draw extends the negative height downward from there.
                setPosition(startPos.getPosX(), startPos.getPosY() + DEFAULT_SIZE);
            }

            isDrawing = true;

        } else if (height == 0) {
            if (_width > 0) {
                direction = Direction.RIGHT;
                setPosition(startPos.getPosX(), startPos.getPosY());
            } else if (_width < 0) {
                direction = Direction.LEFT;
                // Leftward drags likewise move the origin to the right edge of the start cell.
                setPosition(startPos.getPosX() + DEFAULT_SIZE, startPos.getPosY());
            }

            width = _width;
            isDrawing = true;

        } else {

            rotate = (float) Math.atan(height / _width);
            // A diagonal is accepted only when the horizontal and vertical distances differ by at
            // most 120 scaled units; otherwise the call returns false and keeps the direction and
            // position of the last accepted drag.
            int diff = (int) (Math.abs(_width) - Math.abs(height));
            if (diff >= -120 * AppSettings.getWorldSizeRatio() && diff <= 120 * AppSettings.getWorldSizeRatio()) {

                if (_width > 0 && height > 0) {
                    direction = Direction.UP_RIGHT;
                    setPosition(startPos.getPosX(), startPos.getPosY());
                }
                if (_width < 0 && height > 0) {
                    direction = Direction.UP_LEFT;
                    setPosition(startPos.getPosX(), startPos.getPosY());
                }
                if (_width > 0 && height < 0) {
                    direction = Direction.DOWN_RIGHT;
                    setPosition(startPos.getPosX(), startPos.getPosY());
                }
                if (_width < 0 && height < 0) {
                    direction = Direction.DOWN_LEFT;
                    setPosition(startPos.getPosX(), startPos.getPosY());
                }
                // ext is the square's side times cos 45°, about 17.7 at ratio 1, and 1.5 of it is
                // added to the bar length below.
                float ext = (float) (DEFAULT_SIZE * Math.cos(Math.toRadians(45)));

                // Both legs are clamped to the shorter one, so the bar runs at exactly 45°; at
                // ratio 1, offsets 100 and 90 give diff 10, legs 90 and 90, and a length of √16200
                // ≈ 127.3 plus 26.5, about 153.8.
                if (Math.abs(_width) > Math.abs(height))
                    _width = Math.abs(height);
                else
                    height = Math.abs(_width);
                width = (float) Math.sqrt(_width * _width + height * height) + 1.5f * ext;

                isDrawing = true;
            }
        }

        return isDrawing;
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {

        // Alpha is 0.6 while isUsed is false and 0.3 once it is set.
        if (!isUsed)
            batch.setColor(r, g, b, 0.6f);
        else
            batch.setColor(r, g, b, 0.3f);

        switch (direction) {

            // Straight bars add one square to the offset, signed the same way, so both end cells
            // are covered: start y 100 and end y 50 give height −50, origin 125 and drawn height
            // −75, spanning 125 down to 50.
            case DOWN:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, (height - DEFAULT_SIZE) / 2, DEFAULT_SIZE, height - DEFAULT_SIZE, getScaleX(), getScaleY(), getRotation());
                break;
            case UP:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, (height + DEFAULT_SIZE) / 2, DEFAULT_SIZE, height + DEFAULT_SIZE, getScaleX(), getScaleY(), getRotation());
                break;
            case LEFT:
                batch.draw(rect, getX(), getY(), (width - DEFAULT_SIZE) / 2, DEFAULT_SIZE / 2, width - DEFAULT_SIZE, DEFAULT_SIZE, getScaleX(), getScaleY(), getRotation());
                break;
            case RIGHT:
                batch.draw(rect, getX(), getY(), (width + DEFAULT_SIZE) / 2, DEFAULT_SIZE / 2, width + DEFAULT_SIZE, DEFAULT_SIZE, getScaleX(), getScaleY(), getRotation());
                break;
            // Diagonals draw a bar of the computed length, one square thick, rotated about the
            // center of the start cell by a fixed angle for each direction.
            case UP_LEFT:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, DEFAULT_SIZE / 2, width, DEFAULT_SIZE, getScaleX(), getScaleY(), 135);
                break;
            case UP_RIGHT:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, DEFAULT_SIZE / 2, width, DEFAULT_SIZE, getScaleX(), getScaleY(), 45);
                break;
            case DOWN_LEFT:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, DEFAULT_SIZE / 2, width, DEFAULT_SIZE, getScaleX(), getScaleY(), 225);
                break;
            case DOWN_RIGHT:
                batch.draw(rect, getX(), getY(), DEFAULT_SIZE / 2, DEFAULT_SIZE / 2, width, DEFAULT_SIZE, getScaleX(), getScaleY(), 315);
                break;
            // NULL draws a zero-sized region, so nothing shows.
            default:
                batch.draw(rect, 0, 0, 0, 0);
        }
        // The batch color carries over to later draws, so it is set back to white.
        batch.setColor(Color.WHITE);
    }

    enum Direction {
        UP, DOWN, LEFT, RIGHT, UP_LEFT, UP_RIGHT, DOWN_LEFT, DOWN_RIGHT, NULL
    }
}
