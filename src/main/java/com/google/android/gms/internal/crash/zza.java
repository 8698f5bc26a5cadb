/*
 * Base for a Binder client proxy over a remote IBinder. Subclasses get a request from a(), which
 * writes the interface token, add their arguments, then send it synchronously: a(int, Parcel)
 * returns the reply for the caller to read and recycle, while b(int, Parcel) drops it. Both
 * recycle the request, so it can't be reused.
 */
package com.google.android.gms.internal.crash;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class zza implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    protected zza(IBinder binder, String descriptor) {
        this.remote = binder;
        this.descriptor = descriptor;
    }

    public IBinder asBinder() {
        return this.remote;
    }

    protected final Parcel a() {
        Parcel request = Parcel.obtain();
        request.writeInterfaceToken(this.descriptor);
        return request;
    }

    protected final Parcel a(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, request, reply, 0);
            reply.readException();
            return reply;
        } catch (RuntimeException e) {
            // readException rethrows a runtime exception reported by the remote side; the caller
            // never gets the reply then, so it is recycled here.
            reply.recycle();
            throw e;
        } finally {
            request.recycle();
        }
    }

    protected final void b(int code, Parcel request) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            this.remote.transact(code, request, reply, 0);
            reply.readException();
        } finally {
            request.recycle();
            reply.recycle();
        }
    }
}
