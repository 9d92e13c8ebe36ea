/*
 * Holds a SearchRepository and exposes it unchanged as a public property.
 */
package app.data.search

class RepositoryHolder(val repository: SearchRepository)
