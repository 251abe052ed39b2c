package com.jalsatix.mypspl.database.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.jalsatix.mypspl.database.tableentity.ClaimEntity;
import com.jalsatix.mypspl.database.tableentity.TripClaimEntity;

import java.util.List;

/**
 * Room access to ClaimEntity rows. A trip is expected to hold at most one claim, and
 * getClaimEntity returns null when it has none.
 */
@Dao
public interface ClaimEntity_Dao {

    @Insert
    long insert(ClaimEntity ClaimEntity);

    /**
     * The whole list goes in one transaction.
     */
    @Insert
    void insertAll(List<ClaimEntity> ClaimEntities);

    @Delete
    void delete(ClaimEntity ClaimEntity);

    @Update
    int update(ClaimEntity ClaimEntity);

    @Query("DELETE FROM ClaimEntity Where trip_id=:id")
    void deleteClaimEntity(String id);

    @Query("SELECT * FROM ClaimEntity")
    List<ClaimEntity> getAll();

    /**
     * Claims whose trip_id names no stored trip are left out by the inner join.
     */
    @Query("select ClaimEntity.trip_id,Trip_Entity.address,Trip_Entity.endAddress,Trip_Entity.startDate ,Trip_Entity.startTime,Trip_Entity.endTime,ClaimEntity.totalDistance,ClaimEntity.project_name, ClaimEntity.total, ClaimEntity.remark from ClaimEntity inner join Trip_Entity on (ClaimEntity.trip_id = Trip_Entity.id)")
    List<TripClaimEntity> getTripClaim();

    @Query("SELECT * FROM ClaimEntity Where trip_id=:trip_id")
    ClaimEntity getClaimEntity(String trip_id);
}
