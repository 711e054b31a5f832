/*
 * Provides SurveyDao through Koin by resolving the Database from the current scope and returning
 * the DAO that the database hands out, rather than constructing one here.
 */
package app.di;

import kotlin.jvm.internal.Reflection;
import org.koin.core.parameter.ParametersHolder;
import org.koin.core.scope.Scope;
import dralalio.launcher.savesystem.Database;

import kotlin.jvm.functions.Function2;

public final class SurveyDaoFactory implements Function2<Scope,ParametersHolder,SurveyDao> {
    public static final SurveyDaoFactory INSTANCE = new SurveyDaoFactory();

    @Override
    public SurveyDao invoke(Scope componentResolver, ParametersHolder containerParams) {
        final Database database = componentResolver.get(Reflection.getOrCreateKotlinClass(Database.class), null, null);
        return database.surveyDao();
    }
}
