/*
 * Puts a zza built over a local Binder that fakes the remote side, then checks which transactions
 * reach that Binder and what comes back. The fake records each transaction as its code plus the
 * first int of its data, and it answers with ten times the code. A call returns the answer and a
 * second call is made after it, so the recorded list also shows the order of arrival.
 */
package com.google.android.gms.internal.crash;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ZzaTest {

    @Test
    public void transactsWithTheCodeItIsGiven_afterTheInterfaceToken() throws Exception {
        List<String> received = new ArrayList<>();
        Binder remote = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                // enforceInterface throws unless the data starts with the token "test.IRemote", so
                // a transaction only gets recorded when that token was written ahead of the
                // payload.
                data.enforceInterface("test.IRemote");
                received.add(code + ":" + data.readInt());
                // The reply starts with the standard no-exception header and then holds the value,
                // which is the layout Parcel.readException expects to read first.
                reply.writeNoException();
                reply.writeInt(code * 10);
                return true;
            }
        };
        zza proxy = new zza(remote, "test.IRemote") {
        };

        Parcel request = proxy.a();
        request.writeInt(42);
        Parcel reply = proxy.a(5, request);
        // The fake replies code * 10, so for code 5 the value read back is 50.
        assertEquals(50, reply.readInt());
        reply.recycle();
        Parcel other = proxy.a();
        other.writeInt(7);
        proxy.b(3, other);

        // Both transactions must have arrived in call order, each carrying the int written after
        // the token: 42 with code 5, and then 7 with code 3.
        assertEquals("[5:42, 3:7]", received.toString());
    }
}
