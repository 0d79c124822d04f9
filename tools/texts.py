#!/usr/bin/env python3
"""Writes the game's texts for GolfCanvas.loadTexts into src/main/resources, with
java.io.DataOutputStream's writeShort and writeUTF: <lang>.utf holds the texts 0-58
(a short, 0 for an empty text, then the string), then the instructions, the locked
windy mode and the locked course texts (a short count, then the strings); <lang>c.utf
holds the About text (a short count, then the strings). '|' breaks a line."""
import os, struct

OUT = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'resources')

MENUS = {
    'en': ['MAIN MENU', 'Play', 'High Scores', 'Options', 'Instructions', 'Main Menu', 'Resume', 'Music',
           'Sound', 'Hints', 'Wind', 'On', 'Off', 'Select', 'Back', 'Menu', 'Delete', 'OK', 'Yes', 'No',
           'Player', 'Players', 'GAME MODE', 'Classic', 'Windy', 'Enter your name:', 'Quit to the',
           'No high scores', 'COURSE', 'Green Hills', 'Dusty Dunes', 'Night Links', 'Hello', 'Hole',
           'Par', 'Shots', 'Get ready!', '', 'LOCKED', 'Splash! +1 shot', 'HOLE', 'IN ONE!', 'Double',
           'Triple', 'Quadruple', 'Superb!', 'Well done!', 'Unlucky!', 'RESULTS', 'unlocked!', 'main menu?',
           'About', 'Total', '', 'PAUSED', 'Quit', '', 'Saving results', 'Please wait...'],
    'es': ['MEN\u00da', 'Jugar', 'R\u00e9cords', 'Opciones', 'Instrucciones', 'Men\u00fa principal', 'Continuar',
           'M\u00fasica', 'Sonido', 'Pistas', 'Viento', 'S\u00ed', 'No', 'Elegir', 'Atr\u00e1s', 'Men\u00fa', 'Borrar',
           'OK', 'S\u00ed', 'No', 'Jugador', 'Jugadores', 'MODO', 'Cl\u00e1sico', 'Con viento', 'Tu nombre:',
           '\u00bfVolver al', 'No hay r\u00e9cords', 'CAMPO', 'Colinas Verdes', 'Dunas', 'Noche',
           'Hola', 'Hoyo', 'Par', 'Golpes', '\u00a1Prep\u00e1rate!', '', 'BLOQUEADO', '\u00a1Al agua! +1 golpe',
           '\u00a1HOYO', 'EN UNO!', 'Doble', 'Triple', 'Cu\u00e1druple', '\u00a1Genial!', '\u00a1Bien hecho!',
           '\u00a1Mala suerte!', 'RESULTADOS', '\u00a1desbloqueado!', 'men\u00fa principal?', 'Acerca de', 'Total',
           '', 'PAUSA', 'Salir', '', 'Guardando', 'Espera...'],
    'fr': ['MENU', 'Jouer', 'Meilleurs scores', 'Options', 'Instructions', 'Menu principal', 'Reprendre',
           'Musique', 'Son', 'Astuces', 'Vent', 'Oui', 'Non', 'Choisir', 'Retour', 'Menu', 'Effacer', 'OK',
           'Oui', 'Non', 'Joueur', 'Joueurs', 'MODE', 'Classique', 'Venteux', 'Entrez votre nom :',
           'Retourner au', 'Aucun score', 'PARCOURS', 'Vertes Collines', 'Dunes', 'Nuit', 'Bonjour',
           'Trou', 'Par', 'Coups', 'En place !', '', 'VERROUILL\u00c9', 'Plouf ! +1 coup', 'TROU',
           'EN UN !', 'Double', 'Triple', 'Quadruple', 'Superbe !', 'Bien jou\u00e9 !', 'Pas de chance !',
           'R\u00c9SULTATS', 'd\u00e9bloqu\u00e9 !', 'menu principal ?', '\u00c0 propos', 'Total', '', 'PAUSE',
           'Quitter', '', 'Enregistrement', 'Patientez...'],
    'it': ['MENU', 'Gioca', 'Punteggi', 'Opzioni', 'Istruzioni', 'Menu principale', 'Riprendi', 'Musica',
           'Suono', 'Consigli', 'Vento', 'S\u00ec', 'No', 'Scegli', 'Indietro', 'Menu', 'Cancella', 'OK',
           'S\u00ec', 'No', 'Giocatore', 'Giocatori', 'MODALIT\u00c0', 'Classica', 'Ventosa', 'Il tuo nome:',
           'Tornare al', 'Nessun punteggio', 'PERCORSO', 'Colli Verdi', 'Dune', 'Notte', 'Ciao', 'Buca',
           'Par', 'Colpi', 'Pronti!', '', 'BLOCCATO', 'Splash! +1 colpo', 'BUCA', 'IN UNO!', 'Doppio',
           'Triplo', 'Quadruplo', 'Superbo!', 'Ben fatto!', 'Sfortuna!', 'RISULTATI', 'sbloccato!',
           'menu principale?', 'Info', 'Totale', '', 'PAUSA', 'Esci', '', 'Salvataggio', 'Attendere...'],
    'de': ['HAUPTMEN\u00dc', 'Spielen', 'Bestenliste', 'Optionen', 'Anleitung', 'Hauptmen\u00fc', 'Weiter',
           'Musik', 'Sound', 'Tipps', 'Wind', 'An', 'Aus', 'W\u00e4hlen', 'Zur\u00fcck', 'Men\u00fc', 'L\u00f6schen',
           'OK', 'Ja', 'Nein', 'Spieler', 'Spieler', 'SPIELART', 'Klassisch', 'Windig', 'Dein Name:',
           'Zur\u00fcck zum', 'Keine Bestwerte', 'PLATZ', 'Gr\u00fcne H\u00fcgel', 'D\u00fcnen', 'Nacht', 'Hallo',
           'Loch', 'Par', 'Schl\u00e4ge', 'Los geht\'s!', '', 'GESPERRT', 'Platsch! +1 Schlag', 'HOLE',
           'IN ONE!', 'Doppel', 'Triple', 'Quadruple', 'Super!', 'Gut gemacht!', 'Pech gehabt!',
           'ERGEBNIS', 'freigeschaltet!', 'Hauptmen\u00fc?', 'Info', 'Gesamt', '', 'PAUSE', 'Beenden', '',
           'Ergebnis wird', 'gespeichert...'],
}

INSTRUCTIONS = {
    'en': ['Play nine holes in as few shots as you can.|',
           '4 and 6 turn the aim. Hold an arrow key to look around the hole.|',
           'Press 5 or FIRE to charge the shot and again to strike.|',
           'The left soft key sets a timed shot: the ball explodes five seconds after the strike and costs two shots more.|',
           'A ball that comes to rest in sand is played with a flat shot. A ball in water or off the course costs a shot more.|',
           'A hole ends at twelve shots.|',
           'Finish a course at or under par to unlock the next one, and finish the third to unlock the windy mode.'],
    'es': ['Juega nueve hoyos con los menos golpes posibles.|',
           '4 y 6 giran el tiro. Mant\u00e9n una flecha para mirar el hoyo.|',
           'Pulsa 5 o FUEGO para cargar el golpe y otra vez para golpear.|',
           'La tecla izquierda elige el golpe con tiempo: la bola explota a los cinco segundos y cuesta dos golpes m\u00e1s.|',
           'Una bola que se para en la arena se juega con un golpe raso. Una bola en el agua o fuera del campo cuesta un golpe m\u00e1s.|',
           'Un hoyo acaba a los doce golpes.|',
           'Acaba un campo en par o menos para abrir el siguiente, y acaba el tercero para abrir el modo con viento.'],
    'fr': ['Jouez neuf trous en aussi peu de coups que possible.|',
           '4 et 6 tournent la vis\u00e9e. Maintenez une fl\u00e8che pour regarder le trou.|',
           'Appuyez sur 5 ou FEU pour charger le coup et encore pour frapper.|',
           'La touche gauche choisit le coup minut\u00e9 : la balle explose cinq secondes apr\u00e8s la frappe et co\u00fbte deux coups de plus.|',
           'Une balle arr\u00eat\u00e9e dans le sable se joue d\'un coup \u00e0 ras. Une balle dans l\'eau ou hors du parcours co\u00fbte un coup de plus.|',
           'Un trou se termine \u00e0 douze coups.|',
           'Finissez un parcours au par ou moins pour d\u00e9bloquer le suivant, et le troisi\u00e8me pour d\u00e9bloquer le mode venteux.'],
    'it': ['Gioca nove buche con meno colpi possibile.|',
           '4 e 6 girano la mira. Tieni premuta una freccia per guardare la buca.|',
           'Premi 5 o FUOCO per caricare il colpo e di nuovo per colpire.|',
           'Il tasto sinistro sceglie il colpo a tempo: la palla esplode cinque secondi dopo il colpo e costa due colpi in pi\u00f9.|',
           'Una palla ferma nella sabbia si gioca con un colpo radente. Una palla in acqua o fuori dal percorso costa un colpo in pi\u00f9.|',
           'Una buca finisce a dodici colpi.|',
           'Finisci un percorso al par o sotto per sbloccare il seguente, e finisci il terzo per sbloccare la modalit\u00e0 ventosa.'],
    'de': ['Spiele neun L\u00f6cher mit so wenigen Schl\u00e4gen wie m\u00f6glich.|',
           '4 und 6 drehen das Ziel. Halte eine Pfeiltaste, um dich umzusehen.|',
           'Dr\u00fccke 5 oder FEUER, um den Schlag aufzuladen, und noch einmal zum Schlagen.|',
           'Die linke Softtaste w\u00e4hlt den Zeitschlag: der Ball explodiert f\u00fcnf Sekunden nach dem Schlag und kostet zwei Schl\u00e4ge mehr.|',
           'Ein Ball, der im Sand liegen bleibt, wird flach geschlagen. Ein Ball im Wasser oder neben dem Platz kostet einen Schlag mehr.|',
           'Ein Loch endet nach zw\u00f6lf Schl\u00e4gen.|',
           'Beende einen Platz auf oder unter Par, um den n\u00e4chsten freizuschalten, und den dritten f\u00fcr die windige Spielart.'],
}

LOCKED_WIND = {
    'en': ['Finish the third course at or under par to unlock the windy mode.'],
    'es': ['Acaba el tercer campo en par o menos para abrir el modo con viento.'],
    'fr': ['Finissez le troisi\u00e8me parcours au par ou moins pour d\u00e9bloquer le mode venteux.'],
    'it': ['Finisci il terzo percorso al par o sotto per sbloccare la modalit\u00e0 ventosa.'],
    'de': ['Beende den dritten Platz auf oder unter Par, um die windige Spielart freizuschalten.'],
}

LOCKED_COURSE = {
    'en': ['Finish the course before this one at or under par to unlock it.'],
    'es': ['Acaba el campo anterior en par o menos para abrir este.'],
    'fr': ['Finissez le parcours pr\u00e9c\u00e9dent au par ou moins pour d\u00e9bloquer celui-ci.'],
    'it': ['Finisci il percorso precedente al par o sotto per sbloccare questo.'],
    'de': ['Beende den Platz davor auf oder unter Par, um diesen freizuschalten.'],
}

ABOUT = {
    'en': ['Golf|', 'Nine holes on three courses, played by worms.'],
    'es': ['Golf|', 'Nueve hoyos en tres campos, jugados por gusanos.'],
    'fr': ['Golf|', 'Neuf trous sur trois parcours, jou\u00e9s par des vers.'],
    'it': ['Golf|', 'Nove buche su tre percorsi, giocate dai vermi.'],
    'de': ['Golf|', 'Neun L\u00f6cher auf drei Pl\u00e4tzen, gespielt von W\u00fcrmern.'],
}

FILES = {'en': ('en.utf', 'engc.utf'), 'es': ('es.utf', 'esc.utf'), 'fr': ('fr.utf', 'frc.utf'),
         'it': ('it.utf', 'itc.utf'), 'de': ('de.utf', 'dec.utf')}


def utf(text):
    data = text.encode('utf-8')   # DataOutputStream's modified UTF-8 is the same for these texts
    return struct.pack('>H', len(data)) + data


def strings(items):
    return struct.pack('>h', len(items)) + b''.join(utf(t) for t in items)


def main():
    for lang, (name, about) in FILES.items():
        menus = MENUS[lang]
        assert len(menus) == 59, lang
        data = b''.join(struct.pack('>h', 1) + utf(t) if t else struct.pack('>h', 0) for t in menus)
        data += strings(INSTRUCTIONS[lang]) + strings(LOCKED_WIND[lang]) + strings(LOCKED_COURSE[lang])
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(data)
        with open(os.path.join(OUT, about), 'wb') as f:
            f.write(strings(ABOUT[lang]))


if __name__ == '__main__':
    main()
