/*
 * Room database holding one table of collection entities, reached through a single lazily built
 * instance stored as "collection".
 */
package app.lanravel.fumos.database

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import app.lanravel.fumos.App
import app.alert.CollectionDao
import app.alert.AlertSubscribeCollectionEntity as CollectionEntity

@Database(entities = [CollectionEntity::class], version = 1)
abstract class CollectionDataBase : RoomDatabase() {

    abstract fun collectionDao(): CollectionDao

    companion object {

        /**
         * Built on the first getInstance call using App.context, so it must not be reached before
         * the application attaches; on a version change, data is dropped and recreated rather than
         * migrated.
         */
        private val INSTANCE: CollectionDataBase by lazy {
            Room.databaseBuilder(App.context, CollectionDataBase::class.java, "collection")
                .fallbackToDestructiveMigration()
                .build()
        }

        fun getInstance() : CollectionDataBase {
            return INSTANCE
        }
    }

}
