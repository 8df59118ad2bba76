package org.talleto.roboapp;

import android.os.Binder;

import com.android.internal.telephony.ISms;

import java.lang.reflect.Proxy;

import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.util.ReflectionHelpers;

/**
 * Test support: the phone's SMS service, which SmsManager asks which SIM a text goes through and
 * which Robolectric's host lacks. It answers every question with its type's default.
 */
public final class SmsService {
    private SmsService() {
    }

    public static void install() {
        ISms service = (ISms) Proxy.newProxyInstance(ISms.class.getClassLoader(), new Class<?>[]{ISms.class},
                (proxy, method, args) -> method.getName().equals("asBinder") ? new Binder()
                        : ReflectionHelpers.defaultValueForType(method.getReturnType().getName()));
        ShadowServiceManager.addBinderService("isms", ISms.class, service);
    }
}
