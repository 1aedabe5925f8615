package com.fenberen.oa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.server.OaServer;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
