/*
 * A custom view that paints a t-shirt image scaled to a square, an optional team badge and a line
 * of name text. Sizes and positions are proportions of a 462-pixel reference, so the layout keeps
 * its shape at any size. The setters rescale or replace their data and call invalidate so the view
 * is drawn again.
 */
package com.TelriTro.RnmYassinSoccerp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.view.View;

public class BoardView extends View {
    int size, teamIconSize;
    Bitmap tShirtBitmap;
    Bitmap teamBitmap;
    Point teamPoint;
    String name;

    public BoardView(Context context, int size, Bitmap tshirt, Bitmap team) {
        super(context);
        this.size = size;
        // Example: for size 924 the badge is 70 pixels wide and sits at (320, 240).
        this.teamIconSize = (int) (size * 35.0 / 462.0);
        this.teamPoint = new Point((int) (size * 160 / 462.0), (int) (size * 120 / 462.0));
        // The t-shirt is scaled to size by size without keeping its aspect ratio.
        this.tShirtBitmap = resizeTShirt(tshirt);
        this.teamBitmap = resizeTeam(team);
        this.name = "Your Name";
    }

    private Bitmap resizeTeam(Bitmap team) {
        // A null team yields a null badge, which draw skips.
        return team == null ? null : Bitmap.createScaledBitmap(team, teamIconSize, teamIconSize, false);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.drawBitmap(tShirtBitmap, 0, 0, new Paint());
        if (teamBitmap != null)
            canvas.drawBitmap(teamBitmap, teamPoint.x, teamPoint.y, new Paint());
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(40);
        paint.setAlpha(200);
        // The text is centred horizontally, with its baseline 80 pixels below the badge; for size
        // 924 that is 240 + 70 + 80 = 390. The text size of 40 does not scale with size.
        canvas.drawText(name, size / 2, teamPoint.y + teamIconSize + 80, paint);
    }

    public void setTShirtBitmap(Bitmap tshirt) {
        tShirtBitmap = resizeTShirt(tshirt);
        invalidate();
    }

    private Bitmap resizeTShirt(Bitmap tShirt) {
        return Bitmap.createScaledBitmap(tShirt, size, size, false);
    }

    public void setName(String name) {
        this.name = name;
        invalidate();
    }
}
