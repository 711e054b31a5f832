package app.di;

import android.content.Context;

/** The user's profile service on the home screen (ProfileServiceFactory builds it from the Context and the home screen's module). */
public final class ProfileService {
    public final Context context;
    public final HomeScreenHolder.HomeScreenModule homeScreenModule;

    public ProfileService(Context context, HomeScreenHolder.HomeScreenModule homeScreenModule) {
        this.context = context;
        this.homeScreenModule = homeScreenModule;
    }
}
