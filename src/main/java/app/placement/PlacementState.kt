package app.placement

/** Whether a placement has an ad loaded and ready to show. */
class PlacementState(var adAvailable: Boolean = false)
