/*
 * An action that carries the dog whose ownership is to end.
 */
package dogs.detail

import app.api.model.Dog

data class DeleteOwnership(val dog: Dog) : DorlaNix()
