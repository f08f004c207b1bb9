// Stands in for RudderStack's JSON adapter module (com.rudderstack.rudderjsonadapter): the type token the app's JsonCodec and HttpClient take.
package com.rudderstack.rudderjsonadapter

abstract class RudderTypeAdapter<T>
