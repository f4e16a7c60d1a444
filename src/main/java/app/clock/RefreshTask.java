/*
 * Wraps one call to the given wallpaper engine's drawFrame in a Runnable, so a frame redraw can be
 * scheduled as a task.
 */
package app.clock;

import com.example.smartclock4.Services.LiveWallpaperService;

public final class RefreshTask implements Runnable {
    public LiveWallpaperService.WallpaperEngine engine;

    public RefreshTask(LiveWallpaperService.WallpaperEngine wallpaperEngine) {
        this.engine = wallpaperEngine;
    }

    @Override
    public void run() {
        this.engine.drawFrame();
    }
}
