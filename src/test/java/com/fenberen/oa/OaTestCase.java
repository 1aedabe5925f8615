package com.fenberen.oa;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Looper;

import com.fenberen.oa.base.bean.UserBean;
import com.fenberen.oa.base.utils.UserManager;
import com.fenberen.oa.server.OaServer;

import com.alibaba.fastjson.JSON;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.FileDownloadService;

import java.lang.reflect.Field;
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

    /**
     * Robolectric runs no service on bindService (it connects a null binder): hands FileDownloader's
     * service to its binding, so that downloads run. Call it before a screen downloads. The
     * binding of an earlier test (and its service) is dropped first.
     */
    protected static void serveDownloads() throws ReflectiveOperationException {
        Field guard = FileDownloadServiceProxy.class.getDeclaredField("handler");
        guard.setAccessible(true);
        if (FileDownloader.getImpl().isServiceConnected()) {
            ((ServiceConnection) guard.get(FileDownloadServiceProxy.getImpl())).onServiceDisconnected(null);
        }
        Class<?> service = FileDownloadService.SeparateProcessService.class;
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), service.getName()),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(new Intent()));
        // in one JVM a new service takes the app's message flow over (the app sets it once): hand it back
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** Runs the main looper until the condition holds, for thirty seconds at most. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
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
}
