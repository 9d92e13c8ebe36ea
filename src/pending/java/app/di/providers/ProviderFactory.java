/*
 * Provides one of several objects per instance, chosen by the id passed to the constructor. Ids 0
 * and 2 turn a Retrofit from the wrapped provider into an HTTP API interface, while 1, 3 and every
 * other id return the wrapped provider's result cast to a repository type.
 */
package app.di.providers;

import com.beltarex.bravoto.dogs.data.DogHttpApi;
import com.beltarex.bravoto.dogs.data.OwnershipHttpApi;

import app.dogs.data.DogRepositoryImpl;
import app.dogs.data.OwnershipRepository;
import app.dogs.data.TagsRepository;

import retrofit2.Retrofit;

/**
 * One class serves several bindings; providerId, fixed at construction, picks what get() returns.
 */
public final class ProviderFactory implements javax.inject.Provider {
  // Selects which binding this shared factory provides.
  public final int providerId;

  public final DogSearchParams module;

  /**
   * Declared as a Retrofit provider, but for ids 1, 3 and others get() casts its result to a
   * repository.
   */
  public final javax.inject.Provider<Retrofit> provider;

  /**
   * Every branch, including default for id 0, assigns the same values, so the id only matters in
   * get().
   */
  public ProviderFactory(DogSearchParams module, javax.inject.Provider provider, int providerId) {
    this.providerId = providerId;
    switch (providerId) {
      case 1: {
        this.module = module;
        this.provider = provider;
        break;
      }
      case 2: {
        this.module = module;
        this.provider = provider;
        break;
      }
      case 3: {
        this.module = module;
        this.provider = provider;
        break;
      }
      case 4: {
        this.module = module;
        this.provider = provider;
        break;
      }
      default: {
        this.module = module;
        this.provider = provider;
        break;
      }
    }
  }

  @Override
  public Object get() {
    switch (providerId) {
      case 0: {
        Retrofit retrofit = provider.get();
        // Each call fetches a Retrofit and asks it to create the interface again, with no caching
        // here.
        Object object = retrofit.create(DogHttpApi.class);
        return (DogHttpApi) object;
      }
      case 1: {
        // The wrapped provider does not hand out Retrofit for this id.
        DogRepositoryImpl value = (DogRepositoryImpl) (Object) provider.get();
        return value;
      }
      case 2: {
        Retrofit retrofit = provider.get();
        Object object = retrofit.create(OwnershipHttpApi.class);
        return (OwnershipHttpApi) object;
      }
      case 3: {
        OwnershipRepository value = (OwnershipRepository) (Object) provider.get();
        return value;
      }
      // Covers id 4 and any unlisted id, such as -1.
      default: {
        TagsRepository value = (TagsRepository) (Object) provider.get();
        return value;
      }
    }
  }
}
