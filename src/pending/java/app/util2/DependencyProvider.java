/*
 * Holds six stored objects and a kind tag and serves two roles. As a javax.inject Provider, get
 * builds an AppRepository for kind 0 and a ReportDetailsViewModel for any other kind, pulling each
 * dependency from its own provider at call time. The constructor that takes Play services types
 * sets kind 2 and stores plain objects. Its a method later casts those objects back, builds a b_2
 * callback and passes them to the C field of the remote client.
 */
package app.util2;

import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

import app.cache.CacheStore;
import app.config.ConfigStore;
import app.reports.config.ReportConfig;
import app.reports.detail.ReportDetailsViewModel;
import app.session.UserSession;
import domain.dog.DogCreateUseCase;
import domain.dog.DogLookupUseCase;
import domain.dog.DogUpdateUseCase;

public final class DependencyProvider
  implements Provider, com.google.android.gms.common.api.internal.f_2 {
  /**
   * What these fields hold depends on the constructor: Provider instances for the seven-argument
   * form, the typed objects themselves for the six-argument form.
   */
  public final Object firstProvider,fifthProvider,fourthProvider,secondProvider,sixthProvider,thirdProvider;
  public final int kind;

  public DependencyProvider(com.google.android.gms.location.a_2 client, com.google.android.gms.location.a_2.c_2 listener, ab.a_2 source, com.google.android.gms.location.a_2.a_3 request, wa.r_2 locationRequest, com.google.android.gms.common.api.internal.c_2 listenerHolder) {
    kind=2;
    firstProvider=client;
    secondProvider=listener;
    thirdProvider=source;
    fourthProvider=request;
    fifthProvider=locationRequest;
    sixthProvider=listenerHolder;
  }

  @Override
  public void a(Object remoteClient, Object completionSource) {
    // Each cast relies on the fields having been set by the six-argument constructor. Any
    // Throwable, checked ones included, is rethrown unchanged through sneakyThrow.
    try {
      com.google.android.gms.location.a_2 client=(com.google.android.gms.location.a_2)firstProvider;
      com.google.android.gms.location.a_2.c_2 listener=(com.google.android.gms.location.a_2.c_2)secondProvider;
      ab.a_2 source=(ab.a_2)thirdProvider;
      com.google.android.gms.location.a_2.a_3 request=(com.google.android.gms.location.a_2.a_3)fourthProvider;
      wa.r_2 locationRequest=(wa.r_2)fifthProvider;
      com.google.android.gms.common.api.internal.c_2 listenerHolder=(com.google.android.gms.common.api.internal.c_2)sixthProvider;
      wa.o_2 apiClient=(wa.o_2)remoteClient;
      ib.h_2 taskSource=(ib.h_2)completionSource;
      // Fails with a NullPointerException before the callback is built if the stored client is
      // null.
      Objects.requireNonNull(client);
      com.google.android.gms.location.a_2.b_2 callback=new com.google.android.gms.location.a_2.b_2(taskSource,new r.c_2(client,listener,source,request));
      // Copies the client's b field into z of the stored request before the request is handed on.
      locationRequest.z=client.b;
      // The hand-off runs while holding the monitor of apiClient.C.
      synchronized(apiClient.C) {
        apiClient.C.a(locationRequest,listenerHolder,callback);
        return;
      }
    }
    catch(Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public Object get() {
    // Every call asks each inner provider again, so whether the dependencies are shared or fresh
    // depends on those providers.
    switch(kind) {
      case 0: {
        UserSession session=(UserSession)((Provider)firstProvider).get();
        ConfigStore config=(ConfigStore)((Provider)secondProvider).get();
        String firstValue=(String)((Provider)thirdProvider).get();
        String secondValue=(String)((Provider)fourthProvider).get();
        CacheStore cache=(CacheStore)((Provider)fifthProvider).get();
        Context context=(Context)((Provider)sixthProvider).get();
        return new AppRepository(session,config,firstValue,secondValue,cache,context);
      }
      default:
      // The six providers map in order to the view model's constructor arguments: context, report
      // config, create, lookup and update use cases, then the session.
      return new ReportDetailsViewModel((Context)((Provider)firstProvider).get(),(ReportConfig)((Provider)secondProvider).get(),(DogCreateUseCase)((Provider)thirdProvider).get(),(DogLookupUseCase)((Provider)fourthProvider).get(),(DogUpdateUseCase)((Provider)fifthProvider).get(),(UserSession)((Provider)sixthProvider).get());
    }
  }

  public DependencyProvider(Provider first, Provider second, Provider third, Provider fourth, Provider fifth, Provider sixth, int kind) {
    // Every kind stores the six providers in the same order. Only the kind tag changes what get
    // builds.
    this.kind=kind;
    if(kind != 1) {
      firstProvider=first;
      secondProvider=second;
      thirdProvider=third;
      fourthProvider=fourth;
      fifthProvider=fifth;
      sixthProvider=sixth;
      return;
    }
    firstProvider=first;
    secondProvider=second;
    thirdProvider=third;
    fourthProvider=fourth;
    fifthProvider=fifth;
    sixthProvider=sixth;
  }

  // rethrows a checked exception without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Erasure makes this cast unchecked at run time, so the original throwable propagates. The
    // RuntimeException return type lets callers write throw in front of the call.
    throw (T) thrown;
  }

}
