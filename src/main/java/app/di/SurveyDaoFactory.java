package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;

public final class DatabaseProvider implements Function2<Scope,ParametersHolder,SurveyDao> {
    public static final DatabaseProvider INSTANCE = new DatabaseProvider();

    /**
     * Returns the resolved Database's own querier rather than a separately bound Querier;
     * containerParams is unused.
     */
    @Override
    public SurveyDao invoke(Scope componentResolver, ParametersHolder containerParams) {
        final Database database = componentResolver.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
        return database.surveyDao();
    }
}
