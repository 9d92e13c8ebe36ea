/*
 * An action that carries the dog to delete, as a DorlaNix.
 */
package dogs.detail

import app.api.model.Dog

data class DeleteDog(val dog: Dog) : DorlaNix()
