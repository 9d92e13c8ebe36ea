/*
 * A DogEvent that carries the id of the dog whose sub-owners are shown.
 */
package dorlanix

data class ShowSubOwners(val dogId: String) : DogEvent()
