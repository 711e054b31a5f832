package dralalio.launcher.icon.icon_pack.custom_icon

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import dralalio.launcher.savesystem.Database
import org.koin.core.context.GlobalContext

/** Uploads the icons the user chose by hand (the CustomIcon table), so the backend can suggest them to others. */
class CustomIconUploadWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val database = GlobalContext.get().get<Database>(Database::class, null, null)
        val icons = database.query(
            "SELECT `launcher_ippn`, `icon_package_name`, `icon_resource_name` FROM CustomIcon WHERE `id` > ?",
            arrayOf<Any>(0)
        ).use { c ->
            buildList { while (c.moveToNext()) add(c.getString(0) + " -> " + c.getString(1) + "/" + c.getString(2)) }
        }
        if (icons.isNotEmpty()) CustomIconApi.upload(icons)
        return Result.success()
    }
}
