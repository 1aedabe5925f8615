package com.fenberen.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.widget.TextView;

import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.server.OaServer;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts a fresh server stand-in for every test and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class OaTestCase {
    protected OaServer server;

    @Before
    public void startServer() {
        server = OaServer.start(0);
        System.setProperty("oa.server.url", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("oa.server.url");
    }

    /** Logs a seeded user in the way the login screen keeps it. */
    protected UserBean login(String account) {
        UserBean user = JSON.parseObject(server.state().userByAccount(account).toJSONString(), UserBean.class);
        UserManager.sharedInstance().updateLoginUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    private static IBinder downloadService;

    /**
     * Robolectric runs no service on bindService (it connects a null binder): hands FileDownloader's
     * service to its binding, so that downloads run, and lets its callbacks come at once rather
     * than batched on delayed messages. FileDownloader's state outlives a test, so one service
     * serves them all: a second one would take over its messages. Call it before a screen downloads.
     */
    protected static void serveDownloads() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        if (downloadService == null) {
            downloadService = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        }
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), downloadService);
        FileDownloader.disableAvoidDropFrame();
    }

    /**
     * Serves the stored file of this name from 64 MB, so that its download still runs when the
     * server stops (see cutOff).
     */
    protected void makeBig(String name) {
        JSONObject big = server.state().storeFile(name, new byte[64 << 20]);
        JSONObject file = server.state().find("files", "name", name);
        file.put("savename", big.getString("savename"));
        file.put("path", big.getString("path"));
    }

    /** Stops the server once the button shows a download running, and waits for its failure. */
    protected void cutOff(TextView button) {
        waitFor(() -> "下载中…".equals(button.getText().toString()));
        server.stop();
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for a download's file, then runs the main looper a while more for its callbacks. */
    protected static void downloaded(File file) {
        waitFor(file::exists);
        long end = System.currentTimeMillis() + 300;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** What other threads let fly while this runs. */
    protected static List<Throwable> crashesOf(Runnable run) {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            run.run();
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        return crashes;
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!holds(condition)) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in time");
            }
            // the clock moves on as the real time does, so that delayed messages (e.g. FileDownloader's) run
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A condition that fails an assertion (e.g. a row not built yet) does not hold yet. */
    private static boolean holds(BooleanSupplier condition) {
        try {
            return condition.getAsBoolean();
        } catch (AssertionError notYet) {
            return false;
        }
    }
}
