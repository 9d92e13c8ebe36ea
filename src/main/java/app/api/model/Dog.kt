/*
 * A Parcelable and Serializable record of one dog, with its devices, health card, images, links
 * and tags attached.
 */
package app.api.model

import android.os.Parcelable
import app.model.Image
import app.model.Link
import kotlinx.parcelize.Parcelize
import java.io.Serializable
import java.util.Date

/**
 * Only chipCode, breed, reportId, birthday, weight, intollerance, mantle, mine and ownersCount may
 * be null. Every list and healthCard are non-null, so callers never need to null-check them.
 */
@Parcelize
data class Dog (
    val id: String,
    val name: String,
    val ownerName: String,
    val gender: Gender,
    val chipCode: String?,
    val breed: String?,
    val reportId: String?,
    val profilePicture: String,
    val birthday: Date?,
    val weight: Double?,
    val neutered: Boolean,
    val diet: List<String>,
    val temperament: List<String>,
    val intollerance: String?,
    val mantle: String?,
    val discipline: List<String>,
    val devices: List<Device>,
    val healthCard: HealthCard,
    val images: List<Image>,
    val links: List<Link>,
    val tags: List<Tag>,
    val mine: Boolean?,
    val ownersCount: Int?
) : Serializable, Parcelable
