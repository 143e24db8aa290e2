package app.lanravel.fumos;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import app.net.KeyValueStore;
import app.storage.DomainConfig;
import app.storage.FeatureConstants;
import app.storage.StoragePaths;
import androidx.startup.AppInitializer;
import com.alibaba.fastjson.JSON;
import com.tencent.mmkv.MMKV;
import files.Decompressor;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import standin.server.StandInServer;

/** Starts the app as Android does, against the stand-in server. */
public final class AppRun {

    /**
     * One server per JVM, created on first use and shared by every test.
     */
    private static StandInServer server;

    private AppRun() {
    }

    /**
     * Robolectric has created the manifest's Application; Android also creates the manifest's
     * content providers at process start, and androidx.startup's runs ApplicationInitializer.
     */
    public static Application start() throws Exception {
        // each test a new process: androidx.startup keeps its initializers done for the whole JVM
        Field initializer = AppInitializer.class.getDeclaredField("sInstance");
        // Clearing the singleton means the next AppInitializer lookup makes a fresh instance, with
        // no initializer marked as done.
        initializer.setAccessible(true);
        initializer.set(null, null);
        Application app = RuntimeEnvironment.getApplication();
        // The providers are read from the package's manifest, as Android reads them when the
        // process starts.
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo info : providers) {
            // Each provider is built and created with its ProviderInfo, which is how
            // androidx.startup's InitializationProvider gets to run its initializers.
            Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
        }
        return app;
    }

    public static synchronized StandInServer server() throws Exception {
        if (server == null) {
            // The port comes from the standin.port system property when it is set, and is 0
            // otherwise.
            server = StandInServer.start(Integer.getInteger("standin.port", 0));
        }
        return server;
    }

    /**
     * The app's own server setting: `change_domain`, honoured when the cached constants list
     * `nerds_info` (the stand-in's do), stored as a run before this one left it and re-read as
     * the app's domain screen does.
     */
    public static StandInServer pointAtStandIn() throws Exception {
        // as a run before this one left them: the key-value store is opened as the app opens it
        MMKV.initialize(RuntimeEnvironment.getApplication());
        StandInServer s = server();
        String host = "127.0.0.1:" + s.port();
        KeyValueStore.INSTANCE.putString2("change_domain", host);
        // NO_PROXY keeps any configured proxy from intercepting the loopback request.
        HttpURLConnection connection = (HttpURLConnection) new URL("http://" + host + "/v1/constants")
                .openConnection(Proxy.NO_PROXY);
        try (InputStream in = connection.getInputStream()) {
            String body = new String(in.readAllBytes(), "UTF-8");
            // Only the reply's data object is written, through Decompressor, to the path the app
            // reads its API constants from; it must be there before loadConstant reads it.
            Decompressor.INSTANCE.write(JSON.parseObject(body).getJSONObject("data").toJSONString(),
                    StoragePaths.FilesDirectories.ApiDirectories.INSTANCE.getApiConstant());
        }
        FeatureConstants.INSTANCE.loadConstant();
        // Domains are refreshed last, after change_domain and the constants are both in place.
        DomainConfig.INSTANCE.refreshDomains();
        return s;
    }

    /** Runs the main looper until the condition holds, for up to ten seconds. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Each round idles the main looper so posted UI work runs, then sleeps 20 ms so background
        // threads can move on; a condition that turns true on the third check returns after about
        // 40 ms.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                // An AssertionError fails the calling test just as a failed assert does.
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** The texts a user sees under the view, in drawing order. */
    public static List<String> texts(View view, List<String> out) {
        // isShown is false when the view or any of its ancestors is hidden, so the whole subtree
        // of a hidden group is skipped.
        if (view.isShown()) {
            if (view instanceof TextView) {
                // Empty texts are kept too; a parent's text comes before its children's, which
                // follow in child index order.
                out.add(((TextView) view).getText().toString());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts(((ViewGroup) view).getChildAt(i), out);
                }
            }
        }
        // The same list is returned, so the call can be nested or chained.
        return out;
    }
}
