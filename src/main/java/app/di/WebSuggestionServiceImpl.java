package app.di;

import dralalio.launcher.search.WebSuggestionServer;
import java.util.List;

/**
 * The search's web-suggestion service: readies its rows' images with the resources of the context
 * that the icon-pack registry was built with.
 */
public final class WebSuggestionServiceImpl implements WebSuggestionService {
    public final IconPackRegistry eventDispatcherConfig;
    private final DrawableLoader apiClient;
    private final WebSuggestionServer server;

    public WebSuggestionServiceImpl(IconPackRegistry eventDispatcherConfig) {
        this.eventDispatcherConfig = eventDispatcherConfig;
        this.apiClient = new DrawableLoader(eventDispatcherConfig.context.getResources());
        this.server = new WebSuggestionServer(eventDispatcherConfig.context);
    }

    @Override
    public List<String> suggest(String query) {
        return server.suggest(query);
    }

    @Override
    public DrawableLoader getApiClient() {
        return apiClient;
    }
}
