/*
 * Returns a string for a location and service type. The listed countries get fixed values, some of
 * which depend on the service type. Other locations use a nearby-places search followed by a
 * details lookup. A null location, a request error or no OK result all give an empty string.
 */
package `is`.torratia.canary.util

import app.api.model.LocationModel
import app.places.api.PlacesApi
import app.places.model.NearbyPlacesResponse
import app.places.model.PlaceResponse
import retrofit.RetrofitError

object EmergencyNumbers {
  enum class ServiceType {
    POLICE, FIRE, HOSPITAL
  }

  fun getEmergencyNumber(location: LocationModel?, numberType: ServiceType) : String {
    location ?: return ""

    // The when has no else branch, so a location matching none of these countries falls through to
    // the places lookup below.
    when {
      location.isFinland -> return "112"
      location.isFrance -> return when (numberType) {
        ServiceType.POLICE -> "17"
        ServiceType.FIRE -> "18"
        ServiceType.HOSPITAL -> "112"
      }
      location.isUnitedKingdom -> return "999"
      location.isCanada -> return "911"
      location.isNetherlands -> return "112"
      location.isLuxembourg -> return when(numberType) {
        ServiceType.POLICE -> "113"
        ServiceType.FIRE -> "112"
        ServiceType.HOSPITAL -> "112"
      }
      location.isBelgium -> return when(numberType) {
        ServiceType.POLICE -> "101"
        ServiceType.FIRE -> "100"
        ServiceType.HOSPITAL -> "100"
      }
      location.isAustralia -> return "000"
      location.isDenmark -> return "112"
      location.isSweden -> return "112"
      location.isNorway -> return when(numberType) {
        ServiceType.POLICE -> "112"
        ServiceType.FIRE -> "110"
        ServiceType.HOSPITAL -> "113"
      }
    }

    // Otherwise look the number up from nearby places
    val type = when(numberType) {
      ServiceType.POLICE -> "police"
      ServiceType.FIRE -> "fire_station"
      ServiceType.HOSPITAL -> "hospital"
    }

    val keyword = when(numberType) {
      ServiceType.POLICE -> "police"
      ServiceType.FIRE -> "fire"
      ServiceType.HOSPITAL -> "hospital"
    }

    val response: NearbyPlacesResponse
    try {
      response = PlacesApi.searchNearbyPlaces(location.lat, location.lng, type, keyword)
    } catch (e: RetrofitError) {
      return ""
    }

    if (response.status == "OK") {
      for (result in response.results) {
        val placeResponse: PlaceResponse
        try {
          placeResponse = PlacesApi.getPlaceDetails(result.placeId)
        } catch (e: RetrofitError) {
          return ""
        }
        if (placeResponse.status == "OK") {
          // Results are tried in response order, and the first with an OK status decides the
          // value.
          return placeResponse.result.id
        }
      }
    }
    return ""
  }
}
