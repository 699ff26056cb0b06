// Stand-in for the cyvazo recorder SDK's ScreenshotConstructor: drawer = draws views and surfaces into
// bitmaps; ViewHolder.Root / ViewHolder.Surface = a view root or surface with its target bitmap.
package com.cyvazo.sdk.screenshot;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceView;
import android.view.View;

public final class ScreenshotConstructor {
    public final Drawer drawer = new Drawer();

    public static final class Drawer {
        public void drawView(View view, Object windowDescription, Object viewDescription, Bitmap bitmap) {
            view.draw(new Canvas(bitmap));
        }

        public void drawSurface(SurfaceView surfaceView, Bitmap bitmap) {
            surfaceView.draw(new Canvas(bitmap));
        }
    }

    public static final class ViewHolder {
        public static final class Root {
            private final Object windowDescription;
            private final Object viewDescription;
            private final Bitmap bitmap;

            public Root(Object windowDescription, Object viewDescription, Bitmap bitmap) {
                this.windowDescription = windowDescription;
                this.viewDescription = viewDescription;
                this.bitmap = bitmap;
            }

            public Object getWindowDescription() {
                return windowDescription;
            }

            public Object getViewDescription() {
                return viewDescription;
            }

            public Bitmap getBitmap() {
                return bitmap;
            }
        }

        public static final class Surface {
            private final Bitmap bitmap;

            public Surface(Bitmap bitmap) {
                this.bitmap = bitmap;
            }

            public Bitmap getBitmap() {
                return bitmap;
            }
        }
    }
}
