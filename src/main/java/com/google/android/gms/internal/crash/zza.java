package com.google.android.gms.internal.crash;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy base. Callers build a request with a(), then pass it to a transact helper, which
 * always recycles the request parcel.
 */
public class zza implements IInterface {
    private final IBinder zza;
    private final String zzb_2;

    protected zza(IBinder binder, String descriptor) {
        this.zza = binder;
        this.zzb_2 = descriptor;
    }

    public IBinder asBinder() {
        return this.zza;
    }

    /**
     * Each request starts with the interface token, so the remote side can check the descriptor
     * before it reads the arguments.
     */
    protected final Parcel a() {
        Parcel obtain = Parcel.obtain();
        obtain.writeInterfaceToken(this.zzb_2);
        return obtain;
    }

    /**
     * The caller owns the returned reply and must recycle it. On a runtime failure the reply is
     * recycled here before the exception is rethrown.
     */
    protected final Parcel a(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(i, parcel, obtain, 0);
            obtain.readException();
            return obtain;
        } catch (RuntimeException e) {
            obtain.recycle();
            throw e;
        } finally {
            parcel.recycle();
        }
    }

    protected final void b(int i, Parcel parcel) throws RemoteException {
        Parcel obtain = Parcel.obtain();
        try {
            this.zza.transact(i, parcel, obtain, 0);
            obtain.readException();
        } finally {
            parcel.recycle();
            obtain.recycle();
        }
    }
}
