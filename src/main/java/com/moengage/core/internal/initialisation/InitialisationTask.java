/*
 * Performs SDK initialisation for one instance as a fixed series of stages, most inside their own
 * try block, so a failure is logged through the instance logger and the next stage still runs. It
 * first reconciles the storage encryption state recorded in the "pref_moe_common" preferences with
 * the configured setting, migrating data when they differ. It then optionally refreshes the
 * repository cache and marks the cached SDK state initialised. Next it loads remote config, which
 * may attach a remote log handler, applies that config's module settings, notifies the controller
 * and finally posts a CallbackTask that notifies the registered initialisation listener.
 */
package com.moengage.core.internal.initialisation;

import android.content.Context;
import android.content.SharedPreferences;

import com.moengage.core.MoEngage;
import com.moengage.core.config.LogConfig;
import com.moengage.core.internal.CoreInstanceProvider;
import com.moengage.core.internal.global.GlobalResources;
import com.moengage.core.internal.logger.LogManager;
import com.moengage.core.internal.logger.Logger;
import com.moengage.core.internal.logger.RemoteLogHandler;
import com.moengage.core.internal.model.SdkInstance;
import com.moengage.core.internal.model.StorageEncryptionState;
import com.moengage.core.internal.remoteconfig.RemoteConfigLoader;
import com.moengage.core.internal.storage.StorageProvider;

public final class InitialisationTask implements Runnable {
    public final Context context;
    public final MoEngage moEngage;
    public final SdkInstance sdkInstance;
    public final InitialisationHandler handler;

    public InitialisationTask(SdkInstance sdkInstance, InitialisationHandler handler, MoEngage moEngage,
            Context context) {
        this.sdkInstance = sdkInstance;
        this.handler = handler;
        this.moEngage = moEngage;
        this.context = context;
    }

    @Override
    public final void run() {
        SdkInstance sdkInstance = this.sdkInstance;
        InitialisationHandler handler = this.handler;
        MoEngage moEngage = this.moEngage;
        Context context = this.context;
        Logger logger = sdkInstance.logger;
        Logger.log(logger, 3, new f(handler), 2);
        try {
            Logger.log(logger, 0, new r(handler), 3);
            MoEngage.Builder builder = moEngage.builder;
            // Storage decisions use the application context taken from the builder's context, so
            // the same app-wide preferences file is read and written whatever context the builder
            // held.
            Context applicationContext = builder.context.getApplicationContext();
            final String appId = builder.appId;
            final StorageProvider storageProvider = StorageProvider.INSTANCE;
            storageProvider.getClass();
            // The shared storage handler is created on first use and kept in a static field for
            // later runs.
            if (StorageProvider.sharedHandler == null) {
                StorageProvider.sharedHandler = new com.alvorio.dailyhoroscope.phaseII.views.fragment.FreeReportState();
            }
            com.alvorio.dailyhoroscope.phaseII.views.fragment.FreeReportState storageHandler = StorageProvider.sharedHandler;
            if (storageHandler == null) {
                storageHandler = null;
            }
            storageHandler.getClass();
            final StorageEncryptionState[] states = StorageEncryptionState.values();
            SharedPreferences sharedPreferences = applicationContext.getSharedPreferences("pref_moe_common", 0);
            // The key appends the app id, so two app ids never share a stored encryption state.
            String readKey = "is_storage_encryption_enabled".concat(appId);
            // A missing key or null preferences falls back to NON_ENCRYPTED's ordinal. The stored
            // int is used as an index into values(), so an out-of-range value throws and is caught
            // below, which skips both the migration and the write.
            final StorageEncryptionState storedState = states[sharedPreferences != null ? sharedPreferences.getInt(readKey, StorageEncryptionState.NON_ENCRYPTED.ordinal()) : StorageEncryptionState.NON_ENCRYPTED.ordinal()];
            final boolean encryptionEnabled = builder.initConfig.storageSecurityConfig.storageEncryptionConfig.isEnabled;
            Logger.log(logger, 0, new s(handler, storedState, encryptionEnabled), 3);
            // Cases: encryption enabled with NON_ENCRYPTED stored migrates to encrypted storage,
            // and disabled with ENCRYPTED stored migrates back. When the stored and configured
            // states already match, nothing migrates, but the target ordinal is still written.
            final StorageEncryptionState targetState = encryptionEnabled ? StorageEncryptionState.ENCRYPTED : StorageEncryptionState.NON_ENCRYPTED;
            // Migrate stored data when the encryption setting has changed since the last start.
            if (encryptionEnabled && storedState == StorageEncryptionState.NON_ENCRYPTED) {
                handler.migrateToEncryptedStorage(applicationContext, sdkInstance);
            } else if (!encryptionEnabled && storedState == StorageEncryptionState.ENCRYPTED) {
                handler.migrateToNonEncryptedStorage(applicationContext, sdkInstance);
            }
            SharedPreferences preferences = applicationContext.getSharedPreferences("pref_moe_common", 0);
            String writeKey = "is_storage_encryption_enabled".concat(appId);
            // The new state is saved with apply() only after the migration above completes. A
            // migration that throws leaves the old state, so the next start tries it again.
            int targetOrdinal = targetState.ordinal();
            // A null preferences, editor or returned editor silently skips saving, so the old
            // state is read again on the next start.
            if (preferences != null) {
                SharedPreferences.Editor editor = preferences.edit();
                if (editor != null) {
                    SharedPreferences.Editor updatedEditor = editor.putInt(writeKey, targetOrdinal);
                    if (updatedEditor != null) {
                        updatedEditor.apply();
                    }
                }
            }
        } catch (Throwable throwable) {
            logger.logThrowable(1, throwable, new t(handler));
        }
        // This stage sits outside any try block. It runs even after a storage failure, but an
        // exception from it ends run() before the later stages and the listener callback.
        InitConfig initConfig = sdkInstance.initConfig;
        if (initConfig.cacheConfig.settings.isEnabled) {
            int flags = context.getApplicationInfo().flags;
            CoreInstanceProvider.INSTANCE.getClass();
            // The repository cache is refreshed only when the cache settings in the init config
            // are enabled.
            CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance).refreshCache();
        }
        CoreInstanceProvider.INSTANCE.getClass();
        // The cached state is marked initialised here, before remote config loads, and set again
        // in the final stage.
        CoreInstanceProvider.getCacheForInstance(sdkInstance).sdkState.isInitialised = true;
        try {
            Logger.log(logger, 0, new k(handler), 3);
            RemoteConfigLoader remoteConfigLoader = new RemoteConfigLoader();
            // The loaded remote config replaces sdkInstance.remoteConfig; if loading throws, the
            // previous value stays and the module-config stage below applies that instead.
            sdkInstance.remoteConfig = remoteConfigLoader.load(context, sdkInstance);
            if (sdkInstance.remoteConfig.logConfig.isLoggingEnabled) {
                RemoteLogHandler remoteLogHandler = new RemoteLogHandler(context, sdkInstance);
                logger.getClass();
                // A failure adding to the instance logger's handlers is ignored, so the handler
                // still reaches LogManager.handlers.
                try {
                    logger.handlers.add(remoteLogHandler);
                } catch (Exception ignored) {
                }
                LogManager.handlers.add(remoteLogHandler);
            }
            CoreInstanceProvider.INSTANCE.getClass();
            // When the local data source reports logging enabled, initConfig.logConfig is replaced
            // with LogConfig(5, true), overriding the configured value.
            if (CoreInstanceProvider.getRepositoryForInstance(context, sdkInstance).localDataSource.isLogEnabled()) {
                initConfig.logConfig = new LogConfig(5, true);
            }
        } catch (Throwable throwable) {
            logger.logThrowable(1, throwable, new l(handler));
        }
        try {
            Logger.log(logger, 0, new u(handler), 3);
            CoreInstanceProvider.INSTANCE.getClass();
            CoreInstanceProvider.getConfigHandlerForInstance(sdkInstance).applyConfig(context, sdkInstance.remoteConfig.moduleConfig);
        } catch (Throwable throwable) {
            logger.logThrowable(1, throwable, new v(handler));
        }
        try {
            Logger.log(logger, 0, new m(handler), 3);
            CoreInstanceProvider.INSTANCE.getClass();
            CoreInstanceProvider.getCacheForInstance(sdkInstance).sdkState.isInitialised = true;
            // The controller is notified before the callback is posted; if onSdkInitialised
            // throws, the CallbackTask is not posted and this run does not reach the listener.
            CoreInstanceProvider.getControllerForInstance(context, sdkInstance).onSdkInitialised();
            // Type 0 makes CallbackTask look up and notify the listener for this instance's app id
            // on the handler's thread.
            GlobalResources.mainThreadHandler.post(new CallbackTask(0, sdkInstance, handler));
        } catch (Throwable throwable) {
            logger.logThrowable(1, throwable, new p(handler));
        }
    }
}
